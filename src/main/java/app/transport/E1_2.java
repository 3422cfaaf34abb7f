package app.transport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A retrying call's state (gRPC's): whether it passes through to the winning attempt (a), the
 * buffered calls (b), the drained attempts (c), the hedges in flight (d), how many hedges were made
 * (e), the winning attempt (f), whether it is cancelled (g) and whether hedging is frozen (h).
 */
public final class E1_2 {
    public final boolean a;
    public final List<Object> b;
    public final Collection<G1_2> c;
    public final Collection<G1_2> d;
    public final int e;
    public final G1_2 f;
    public final boolean g;
    public final boolean h;

    public E1_2(List<Object> b, Collection<G1_2> c, Collection<G1_2> d, G1_2 f, boolean g, boolean a, boolean h, int e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.a = a;
        this.h = h;
        this.e = e;
    }

    /** The state with one more hedge in flight. */
    public E1_2 a(G1_2 substream) {
        List<G1_2> hedges = new ArrayList<>(d);
        hedges.add(substream);
        return new E1_2(b, c, Collections.unmodifiableList(hedges), f, g, a, h, e + 1);
    }
}
