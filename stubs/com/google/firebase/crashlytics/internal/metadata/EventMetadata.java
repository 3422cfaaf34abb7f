// Stands in for Crashlytics' event metadata (no registry serves Crashlytics): the session an event
// belongs to and when it happened.
package com.google.firebase.crashlytics.internal.metadata;

public class EventMetadata {
    public final String sessionId;
    public final long timestamp;

    public EventMetadata(String sessionId, long timestamp) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }
}
