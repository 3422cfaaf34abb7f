// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a name
// resolver's listener (gRPC's NameResolver.Listener2), told of each resolution's result or error.
package jc;

public interface f_2 {
    void onResult(j0_2 result);

    void onError(o0_2 error);
}
