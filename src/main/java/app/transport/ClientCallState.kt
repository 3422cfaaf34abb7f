package app.transport

import io.grpc.MethodDescriptor
import rpc.CallDeadline
import rpc.CallStatus
import java.util.concurrent.Executor

/**
 * A client call as its stream listener sees it: the [method], the executor its observer is called
 * on, its options (the deadline) and how the status of an expired deadline is made.
 */
class ClientCallState(
    @JvmField val method: MethodDescriptor<*, *>,
    @JvmField val callExecutor: Executor,
    @JvmField val callOptions: Options,
    @JvmField val deadlineStatusFactory: StatusFactory,
) {
    class Options(@JvmField val deadline: CallDeadline?)

    fun interface StatusFactory {
        fun create(): CallStatus
    }
}
