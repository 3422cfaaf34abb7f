// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a subchannel's
// connectivity state and the status that came with it (gRPC's ConnectivityStateInfo).
package jc;

import io.grpc.ConnectivityState;

public final class n_2 {
    public final ConnectivityState state;
    public final o0_2 status;

    public n_2(ConnectivityState state, o0_2 status) {
        this.state = state;
        this.status = status;
    }
}
