// Stands in for an obfuscated name inside grpc-core (served): a stream closed on its context with a
// status (E), as a call's transport tells it (type with its one step).
package io.grpc.internal;

import jc.o0_2;

public abstract class f_2 {
    public abstract void E(o0_2 status);
}
