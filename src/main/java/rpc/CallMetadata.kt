package rpc

/** A call's headers or trailers: grpc's [io.grpc.Metadata]. */
typealias CallMetadata = io.grpc.Metadata
