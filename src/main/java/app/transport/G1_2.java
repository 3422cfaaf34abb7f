package app.transport;

import jc.o0_2;

/** One attempt of a retrying call (gRPC's substream): its stream (a). */
public final class G1_2 {
    /** A client stream: l starts it with its listener, j cancels it with a status. */
    public interface Stream {
        void l(Object listener);

        void j(o0_2 status);
    }

    public final Stream a;
    public final int previousAttempts;

    public G1_2(Stream a, int previousAttempts) {
        this.a = a;
        this.previousAttempts = previousAttempts;
    }
}
