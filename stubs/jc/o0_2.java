// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a call's status
// (gRPC's Status): its code (a), description (b) and cause (c); f is UNKNOWN and n UNAVAILABLE, f(cause)
// and g(description) give copies with that part replaced, and h the served Status.
package jc;

import io.grpc.Status;

public final class o0_2 {
    public static final o0_2 f = new o0_2(Status.Code.UNKNOWN, null, null);
    public static final o0_2 n = new o0_2(Status.Code.UNAVAILABLE, null, null);

    public final Status.Code a;
    public final String b;
    public final Throwable c;

    public o0_2(Status.Code a, String b, Throwable c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public o0_2 f(Throwable cause) {
        return new o0_2(a, b, cause);
    }

    public o0_2 g(String description) {
        return new o0_2(a, description, c);
    }

    public Status h() {
        return Status.fromCode(a).withDescription(b).withCause(c);
    }

    @Override
    public String toString() {
        return h().toString();
    }
}
