package app.transport;

import io.grpc.ClientCall;

import jc.c0_2;
import jc.o0_2;

/**
 * A call's listener as its executor tells it (gRPC's): the call (a), the application's listener (b),
 * and the status (d) that a failure of the listener set, after which later events are dropped.
 */
public final class G_2 {
    /** The application's listener of a call's headers and messages. */
    public interface Listener {
        void onHeaders(c0_2 headers);

        void onMessage(Object message);
    }

    @SuppressWarnings("rawtypes")
    public final ClientCall a;
    public final Listener b;
    public o0_2 d;

    @SuppressWarnings("rawtypes")
    public G_2(ClientCall a, Listener b) {
        this.a = a;
        this.b = b;
    }
}
