package rpc

/** The status a call closes with: grpc's [io.grpc.Status]. */
typealias CallStatus = io.grpc.Status
