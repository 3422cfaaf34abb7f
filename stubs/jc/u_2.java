// Stands in for an obfuscated class of gRPC's (io.grpc, served) under the package jc: a load
// balancer's subchannel picker (gRPC's LoadBalancer.SubchannelPicker; type only).
package jc;

public abstract class u_2 {
}
