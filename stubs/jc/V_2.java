// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a channel
// builder (gRPC's ManagedChannelBuilder), handing on to the one it holds; a() builds the channel.
package jc;

import io.grpc.ManagedChannelBuilder;

public class V_2 {
    public final ManagedChannelBuilder<?> builder;

    public V_2(ManagedChannelBuilder<?> builder) {
        this.builder = builder;
    }

    public U_2 a() {
        return new U_2(builder.build());
    }
}
