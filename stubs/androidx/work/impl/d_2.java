// Stands in for an obfuscated name in WorkManager's namespace: the processor that runs and stops
// work (work-runtime's Processor), reduced to the stop requests it has been given, by token.
package androidx.work.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    /** The log tag of the processor. */
    public static final String l = "Processor";

    /** The tokens asked to stop, with the reason of each. */
    public final Map<i_2, Integer> stopped = new LinkedHashMap<>();

    public synchronized void stop(i_2 token, int reason) {
        stopped.put(token, reason);
    }
}
