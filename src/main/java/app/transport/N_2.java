package app.transport;

import jc.n_2;
import jc.o0_2;
import jc.u_2;
import jc.w_2;

/** A load balancer's events, told on the channel's context (gRPC's): the balancer it hands on to (d). */
public final class N_2 {
    /** A load balancer: a subchannel's state (a), new addresses (d), a new picker (f), a config (e), an error (j). */
    public interface Balancer {
        void a(n_2 state);

        void d(w_2 addresses);

        void f(u_2 picker);

        void e(pc.a_2 config);

        void j(o0_2 error);
    }

    public final Balancer d;

    public N_2(Balancer d) {
        this.d = d;
    }
}
