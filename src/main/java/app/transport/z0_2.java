package app.transport;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import jc.X_2;

/**
 * A call that retries or hedges (gRPC's retriable stream): its lock (i), state (o), throttle (m; null:
 * none), the hedge scheduled next (w), the scheduler (d), the hedging policy (g), the call's executor
 * (b) and the listener of the call (u). E is the header that tells the server of earlier attempts.
 */
public class z0_2 {
    /** A hedging policy: the delay between hedges (b, ns) and the most attempts. */
    public static final class HedgingPolicy {
        public final long b;
        public final int maxAttempts;

        public HedgingPolicy(long b, int maxAttempts) {
            this.b = b;
            this.maxAttempts = maxAttempts;
        }
    }

    /** Makes an attempt: its stream, numbered after the attempts before it. */
    public interface AttemptFactory {
        G1_2.Stream newStream(int previousAttempts, boolean transparentRetry, boolean hedged);
    }

    public static final X_2 E = new X_2("grpc-previous-rpc-attempts");

    public final Object i = new Object();
    public E1_2 o;
    public final H1_2 m;
    public G3.o_2 w;
    public final ScheduledExecutorService d;
    public final HedgingPolicy g;
    public final Executor b;
    public final M_2.Listener u;
    private final AttemptFactory attempts;

    public z0_2(E1_2 o, H1_2 m, ScheduledExecutorService d, HedgingPolicy g, Executor b, M_2.Listener u, AttemptFactory attempts) {
        this.o = o;
        this.m = m;
        this.d = d;
        this.g = g;
        this.b = b;
        this.u = u;
        this.attempts = attempts;
    }

    /** Whether another hedge may still be made in this state. */
    public boolean t(E1_2 state) {
        return state.f == null && state.e < g.maxAttempts && !state.h;
    }

    /** A new attempt, or null once the call is cancelled or has a winner. */
    public G1_2 p(int previousAttempts, boolean transparentRetry, boolean hedged) {
        synchronized (i) {
            if (o.g || o.f != null) {
                return null;
            }
        }
        return new G1_2(attempts.newStream(previousAttempts, transparentRetry, hedged), previousAttempts);
    }

    /** Replays the buffered calls on the attempt (drains it). */
    public void r(G1_2 substream) {
        synchronized (i) {
            java.util.List<G1_2> drained = new java.util.ArrayList<>(o.c);
            drained.add(substream);
            o = new E1_2(o.b, java.util.Collections.unmodifiableList(drained), o.d, o.f, o.g, o.a, o.h, o.e);
        }
    }
}
