// Stands in for an obfuscated name inside grpc-core (served): a managed channel, with its in-use
// aggregator j0 (keyed by N) and O(), which leaves idle mode (type only here). P is whether it was
// shut down, s0 the config selector that marks "none yet", L the calls parked until there is one (M
// their in-use key in j0), and x its executor for calls.
package io.grpc.internal;

public class g_2 {
    public static final Object s0 = new Object();
    public final java.util.concurrent.atomic.AtomicBoolean P = new java.util.concurrent.atomic.AtomicBoolean();
    public java.util.LinkedHashSet<Object> L;
    public final Object M = new Object();
    public java.util.concurrent.Executor x = Runnable::run;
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
