// Stands in for an obfuscated name inside grpc-core (served): a managed channel, with its in-use
// aggregator j0 (keyed by N) and O(), which leaves idle mode (type only here).
package io.grpc.internal;

public class g_2 {
    public final InUse j0 = new InUse();
    public final Object N = new Object();
    /** Leaves idle mode (no transport here). */
    public void O() {
    }

    /** Counts the objects that hold the channel in use. */
    public static final class InUse {
        private final java.util.Set<Object> inUse = new java.util.HashSet<>();

        public synchronized void A(Object object, boolean isInUse) {
            if (isInUse) {
                inUse.add(object);
            } else {
                inUse.remove(object);
            }
        }
    }
}
