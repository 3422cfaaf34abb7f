package app.transport

import rpc.CallMetadata
import rpc.CallObserver
import rpc.CallStatus

/** Tells the call's observer that the call closed with [status] and [trailers]. */
class ClosedTask(private val holder: MultiRoleHolder, private val status: CallStatus, private val trailers: CallMetadata) :
    Runnable {
    override fun run() = (holder.first as CallObserver).onClose(status, trailers)
}
