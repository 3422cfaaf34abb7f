package app.transport

import com.segment.analytics.e_2
import io.grpc.internal.ClientStreamListener.RpcProgress
import rpc.CallMetadata
import rpc.CallStatus

/** A client call's stream events: headers, messages (from a producer), readiness, and its close. */
interface CallStreamListener {
    fun onHeaders(c0_2: CallMetadata)

    fun onMessages(e_: e_2)

    fun onReady()

    fun onClosed(status: CallStatus, progress: RpcProgress?, d: CallMetadata)
}
