package app.transport;

import io.grpc.internal.g_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A managed channel's real channel (gRPC's): its channel (m) and the config selector in use (j), which
 * holds {@link g_2#s0} until the name resolver has given one; calls made before are parked.
 */
public final class H0 {
    public final g_2 m;
    public final AtomicReference<Object> j = new AtomicReference<>(g_2.s0);

    public H0(g_2 m) {
        this.m = m;
    }
}
