package app.transport

import com.segment.analytics.e_2
import rpc.CallMetadata
import rpc.CallObserver

/**
 * Hands a stream event to the call's observer on the call executor: the headers, or each message
 * that the producer gives, parsed as the method's response.
 */
class StreamEventTask private constructor(
    private val holder: MultiRoleHolder,
    private val headers: CallMetadata?,
    private val producer: e_2?,
) : Runnable {
    constructor(holder: MultiRoleHolder, producer: e_2) : this(holder, null, producer)

    constructor(holder: MultiRoleHolder, headers: CallMetadata) : this(holder, headers, null)

    override fun run() {
        val observer = holder.first as CallObserver
        if (headers != null) {
            observer.onHeaders(headers)
            return
        }
        val call = holder.third as ClientCallState
        while (true) {
            val stream = producer!!.takeStream() ?: break
            stream.use { observer.onMessage(call.method.parseResponse(it)) }
        }
    }
}
