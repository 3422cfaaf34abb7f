package app.userstate;

import functions.LogMessageSupplier;

/** Log texts of the UserStateNotifier, by type; built only when the line is written. */
public final class UserStateNotifierLogMessage implements LogMessageSupplier {
    public final int type;
    public final UserStateNotifier notifier;

    public UserStateNotifierLogMessage(UserStateNotifier notifier, int type) {
        this.type = type;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return notifier.getKey() + " notifyObservers() : notifying user state";
            default:
                return notifier.getKey() + " notifyObservers() : ";
        }
    }
}
