// Stands in for Crashlytics' report model (no registry serves Crashlytics): only the type of a
// session's event, which the coordinator persists.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract static class Session {
        public abstract static class Event {
        }
    }
}
