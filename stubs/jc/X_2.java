// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a metadata
// key (gRPC's Metadata.Key), as a retrying stream names its header of previous attempts (type only).
package jc;

public final class X_2 {
    public final String name;

    public X_2(String name) {
        this.name = name;
    }
}
