// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a name
// resolution's result (gRPC's ResolutionResult): the addresses or the error (a), the attributes (b)
// and the service config (c); a() gives a builder (androidx.lifecycle.b0_2 in that role).
package jc;

import androidx.lifecycle.b0_2;

public final class j0_2 {
    public final p0_2 a;
    public final a_2 b;
    public final i0_2 c;

    public j0_2(p0_2 a, a_2 b, i0_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static b0_2 a() {
        return new b0_2((Object) null, a_2.EMPTY, null, 0);
    }
}
