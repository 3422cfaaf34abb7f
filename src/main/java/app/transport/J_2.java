package app.transport;

/**
 * A managed channel's name resolver listener (gRPC's): its helper (h), whose b is the channel
 * (io.grpc.internal.g_2), checked to be shut down before the resolver's results are dropped.
 */
public final class J_2 {
    /** The listener's helper: the channel it works for (b). */
    public static final class Helper {
        public final Object b;

        public Helper(Object b) {
            this.b = b;
        }
    }

    public final Helper h;

    public J_2(Helper h) {
        this.h = h;
    }
}
