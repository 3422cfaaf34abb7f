package app.transport

import rpc.CallObserver

/** Tells the call's observer that the call can take more messages. */
class ReadyTask(private val holder: MultiRoleHolder) : Runnable {
    override fun run() = (holder.first as CallObserver).onReady()
}
