// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a parsed
// service config or the status of its failure (gRPC's NameResolver.ConfigOrError).
package jc;

public final class i0_2 {
    public final Object config;
    public final o0_2 error;

    public i0_2(Object config, o0_2 error) {
        this.config = config;
        this.error = error;
    }
}
