// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a group of
// addresses that count as one server (gRPC's EquivalentAddressGroup): its addresses (a).
package jc;

import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;

public final class x_2 {
    public final List<SocketAddress> a;

    public x_2(SocketAddress address) {
        this.a = Collections.singletonList(address);
    }

    public x_2(List<SocketAddress> addresses) {
        this.a = Collections.unmodifiableList(addresses);
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
