// Stands in for the Firebase Crashlytics Flutter plugin's error report message (no registry
// serves the plugin): the error's text, its reason and whether it was fatal.
package io.flutter.plugins.firebase.crashlytics.generated;

public final class RecordErrorRequest {
    public final String exception;
    public final String reason;
    public final boolean fatal;

    public RecordErrorRequest(String exception, String reason, boolean fatal) {
        this.exception = exception;
        this.reason = reason;
        this.fatal = fatal;
    }
}
