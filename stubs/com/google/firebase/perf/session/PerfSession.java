// Stands in for Firebase Performance's session (no registry serves Firebase Performance): a session
// by its id.
package com.google.firebase.perf.session;

public class PerfSession {
    public final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }
}
