package rpc

/** Hears a client call's headers, messages, readiness and close: grpc's [io.grpc.ClientCall.Listener]. */
typealias CallObserver = io.grpc.ClientCall.Listener<Any?>
