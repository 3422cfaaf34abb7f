// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a call's
// headers or trailers, holding the served Metadata (a).
package jc;

import io.grpc.Metadata;

public final class c0_2 {
    public final Metadata a;

    public c0_2(Metadata a) {
        this.a = a;
    }
}
