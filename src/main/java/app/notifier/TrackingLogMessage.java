/*
 * Formats the tracking callbacks' log lines with the ConfigMap data appended, labelled as an event
 * for kind 0 and as a user attribute for any other kind. The cast throws ClassCastException if the
 * tag is not a String.
 */
package app.notifier;

import functions.LogMessageSupplier;

import config.ConfigMap;

public final class TrackingLogMessage implements LogMessageSupplier {

    public final int kind;
    public final ActionNotifier tracker;
    public final ConfigMap data;

    public TrackingLogMessage(ActionNotifier tracker, ConfigMap data, int kind) {
        this.kind = kind;
        this.tracker = tracker;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return (String) tracker.tag + " onEventTracked() : Data: " + data;
            }

            default:
                return (String) tracker.tag + " onUserAttributeTracked() : Data: " + data;
        }
    }
}
