package app.transport;

import io.grpc.internal.g_2;

/**
 * A pending call's step on its channel's executor (kind 1): once the call went ahead, it leaves the
 * channel's parked calls, and when none is left the channel is no longer held in use by them.
 */
public final class D_2 implements Runnable {
    public final G0_2 call;
    public final int kind;

    public D_2(G0_2 call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        g_2 channel = call.p.m;
        if (channel.L == null) {
            return;
        }
        channel.L.remove(call);
        if (channel.L.isEmpty()) {
            channel.j0.A(channel.M, false);
            channel.L = null;
        }
    }
}
