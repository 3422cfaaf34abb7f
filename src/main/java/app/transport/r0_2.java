package app.transport;

import io.grpc.ConnectivityState;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import jc.s0;

/**
 * A subchannel's connection to its addresses (gRPC's internal subchannel): where in the address
 * groups it is (n), the groups (o), its state (y), the ready transport (x), the one being connected
 * (w), a transport to close later (t) with the handle of that close (s), its context (m) and scheduler
 * (f).
 */
public class r0_2 {
    /** The subchannel's connectivity state (a). */
    public static final class StateInfo {
        public ConnectivityState a = ConnectivityState.IDLE;
    }

    /** Makes a transport for an address. */
    public interface TransportFactory {
        lc.o0_2 newTransport(java.net.SocketAddress address);
    }

    public final G4.f_2 n;
    public List<?> o;
    public final StateInfo y = new StateInfo();
    public lc.o0_2 x;
    public lc.o0_2 w;
    public lc.o0_2 t;
    public s0.Handle s;
    public final s0 m;
    public final ScheduledExecutorService f;
    private final TransportFactory transports;

    public r0_2(List<?> o, s0 m, ScheduledExecutorService f, TransportFactory transports) {
        this.o = o;
        this.n = new G4.f_2(o);
        this.m = m;
        this.f = f;
        this.transports = transports;
    }

    /** Moves the subchannel to a state that is not an error. */
    public static void f(r0_2 subchannel, ConnectivityState state) {
        subchannel.y.a = state;
    }

    /** Starts connecting to the address the index is at. */
    public static void g(r0_2 subchannel) {
        java.net.SocketAddress address = subchannel.n.current();
        subchannel.y.a = ConnectivityState.CONNECTING;
        subchannel.w = subchannel.transports.newTransport(address);
    }
}
