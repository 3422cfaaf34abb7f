// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a value or the
// status of its failure (gRPC's StatusOr); a() says whether it holds a value.
package jc;

public final class p0_2 {
    public final o0_2 status;
    public final Object value;

    public p0_2(o0_2 status, Object value) {
        this.status = status;
        this.value = value;
    }

    public boolean a() {
        return status == null;
    }
}
