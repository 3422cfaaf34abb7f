package app.transport;

import com.segment.analytics.e_2;

import jc.c0_2;

/** A stream's listener as its executor tells it (gRPC's): the listener it hands on to (a). */
public final class M_2 {
    /** A client stream's listener: its messages (a, from a producer) and its headers (n). */
    public interface Listener {
        void a(e_2 producer);

        void n(c0_2 headers);
    }

    public final Listener a;

    public M_2(Listener a) {
        this.a = a;
    }
}
