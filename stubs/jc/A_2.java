// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a channel
// builder that forwards to another one (gRPC's ForwardingChannelBuilder2): d() is the builder it
// forwards to, a() builds the channel.
package jc;

public abstract class A_2 {
    /** The builder that this one forwards to. */
    public abstract V_2 d();

    /** Builds the channel. */
    public abstract U_2 a();
}
