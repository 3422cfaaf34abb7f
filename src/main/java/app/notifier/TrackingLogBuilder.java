/*
 * Builds the bare label prefix for the notifier's tracking callbacks: the tracker's tag, cast to
 * String, followed by the event label for kind 0 or the user attribute label for any other kind.
 * Nothing is appended after the trailing colon.
 */
package app.notifier;

import functions.LogMessageSupplier;

public final class TrackingLogBuilder implements LogMessageSupplier {

    public final int kind;
    public final ActionNotifier tracker;

    public TrackingLogBuilder(ActionNotifier tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        StringBuilder builder;
        switch (kind) {
            case 0: {
                builder = new StringBuilder();
                builder.append((String) tracker.tag);
                builder.append(" onEventTracked() : ");

                break;
            }

            default: {
                builder = new StringBuilder();
                builder.append((String) tracker.tag);
                builder.append(" onUserAttributeTracked() : ");
            }
        }
        return builder.toString();
    }
}
