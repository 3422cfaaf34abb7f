// Stands in for an obfuscated name of the Segment analytics library (no registry serves it): the
// analytics client, as far as its operations need it: its integrations (e), its log (i), the main
// thread's handler (y) and the running of an operation on the integrations (e(t_2)); its context (a),
// log level and an integration's log (d).
package com.segment.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import conversation.ui.Logger2;

import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 {
    /** The client's log. */
    public static final class ClientLog {
        public final String tag;

        public ClientLog(String tag) {
            this.tag = tag;
        }

        /** A verbose line. */
        public void E(String format, Object... args) {
            Log.v(tag, String.format(format, args));
        }
    }

    public static final Handler y = new Handler(Looper.getMainLooper());

    public Context a;
    public Analytics$LogLevel logLevel = Analytics$LogLevel.NONE;

    public final Map<String, Object> e = new LinkedHashMap<>();
    public final ClientLog i = new ClientLog("Analytics");

    /** Runs [operation] on each integration. */
    public void e(t_2 operation) {
        i.E("Running operation on %d integrations.", e.size());
        operation.run();
    }

    /** The log of the integration named tag, at the client's level. */
    public Logger2 d(String tag) {
        return new Logger2("Analytics-" + tag, logLevel);
    }
}
