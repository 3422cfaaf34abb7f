// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a provider of
// channel builders (gRPC's ManagedChannelProvider).
package jc;

import io.grpc.ManagedChannelProvider;

public abstract class W_2 extends ManagedChannelProvider {
}
