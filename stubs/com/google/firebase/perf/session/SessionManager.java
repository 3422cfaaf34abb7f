// Stands in for Firebase Performance's session manager (no registry serves Firebase Performance):
// a keeps the session that gauges are now collected for.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private PerfSession perfSession;

    public PerfSession perfSession() {
        return perfSession;
    }

    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.perfSession = session;
    }
}
