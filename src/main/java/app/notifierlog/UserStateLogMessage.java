package app.notifierlog;

import functions.LogMessageSupplier;

/** Log texts about user state changes, by type; built only when the line is written. */
public final class UserStateLogMessage implements LogMessageSupplier {
    public final int type;

    public UserStateLogMessage(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 12:
                return "Core_UserDataManager deleteData() : notifying user deletion completed to listeners.";
            default:
                return "Core_UserState : ";
        }
    }
}
