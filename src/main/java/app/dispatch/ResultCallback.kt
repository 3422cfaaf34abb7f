/*
 * Routes a failure argument to an emitter, with kind choosing how. Kinds 0, 8, 10, 11 and any
 * unlisted value pass a JobSubmissionFailure, with the possibly null emitter, to MetadataDecoder.
 * The other kinds post a MoERequestFailure directly. The object serves as both a one-argument
 * function and a Callback, always returning Unit.
 */
package app.dispatch

import app.decoder.MetadataDecoder
import app.pending.ResultEmitter
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure
import moe.welrolor.MoERequestFailure

/** Lambda capturing a single ResultEmitter field. */
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
internal class ResultCallback(val emitter: ResultEmitter?, val kind: Int) :
    (Any?) -> Any?, app.callback.Callback {
    override fun invoke(argument: Any?): Any? {
        // Kinds 1 and 2 skip posting when the emitter is null, whereas kinds 3 to 7, 9 and 12
        // throw NullPointerException. An argument of the wrong type throws ClassCastException.
        when (kind) {
            0 -> MetadataDecoder.onJobSubmissionFailed(emitter, argument as JobSubmissionFailure)
            1 -> emitter?.postError(argument as MoERequestFailure)
            2 -> emitter?.postError(argument as MoERequestFailure)
            3 -> emitter!!.postError(argument as MoERequestFailure)
            4 -> emitter!!.postError(argument as MoERequestFailure)
            5 -> emitter!!.postError(argument as MoERequestFailure)
            6 -> emitter!!.postError(argument as MoERequestFailure)
            7 -> emitter!!.postError(argument as MoERequestFailure)
            8 -> MetadataDecoder.onJobSubmissionFailed(emitter, argument as JobSubmissionFailure)
            9 -> emitter!!.postError(argument as MoERequestFailure)
            10 -> MetadataDecoder.onJobSubmissionFailed(emitter, argument as JobSubmissionFailure)
            11 -> MetadataDecoder.onJobSubmissionFailed(emitter, argument as JobSubmissionFailure)
            12 -> emitter!!.postError(argument as MoERequestFailure)
            else -> {
                MetadataDecoder.onJobSubmissionFailed(emitter, argument as JobSubmissionFailure)
            }
        }
        return Unit
    }
}
