// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: the addresses
// that a load balancer is handed (gRPC's LoadBalancer.ResolvedAddresses): the groups and attributes.
package jc;

import java.util.List;

public final class w_2 {
    public final List<x_2> addresses;
    public final a_2 attributes;

    public w_2(List<x_2> addresses, a_2 attributes) {
        this.addresses = addresses;
        this.attributes = attributes;
    }
}
