// Stands in for an obfuscated name inside grpc-core (served): the DNS name resolver: the host (o) and
// port (p) it resolves, its context (s), its proxy detector (j), its logger (A); E() looks the host
// up. resolving is true while a resolution runs, and lastResolvedNanos when one last succeeded.
package io.grpc.internal;

import io.grpc.ProxiedSocketAddress;
import io.grpc.ProxyDetector;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import jc.a_2;
import jc.j0_2;
import jc.p0_2;
import jc.s0;
import jc.x_2;

public class c_2 {
    public static final Logger A = Logger.getLogger(c_2.class.getName());

    /** The resolver's proxy detector: a gives the proxied address for a target, or null. */
    public static final class Proxies {
        private final ProxyDetector detector;

        public Proxies(ProxyDetector detector) {
            this.detector = detector;
        }

        public ProxiedSocketAddress a(SocketAddress target) throws IOException {
            return detector.proxyFor(target);
        }
    }

    public final String o;
    public final int p;
    public final s0 s;
    public final Proxies j;
    public boolean resolving;
    public long lastResolvedNanos;

    public c_2(String o, int p, s0 s, ProxyDetector detector) {
        this.o = o;
        this.p = p;
        this.s = s;
        this.j = new Proxies(detector);
    }

    /** Looks the host up: one address group for each of its addresses. */
    public j0_2 E() throws IOException {
        List<x_2> groups = new ArrayList<>();
        for (InetAddress address : InetAddress.getAllByName(o)) {
            groups.add(new x_2(new InetSocketAddress(address, p)));
        }
        return new j0_2(new p0_2(null, groups), a_2.EMPTY, null);
    }
}
