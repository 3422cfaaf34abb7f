package app.decoder

import app.pending.ResultEmitter
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure
import jobresult.JobFailureNotifier

/** Hands a job that the executor refused to the emitter waiting for its result. */
internal object MetadataDecoder {
    fun onJobSubmissionFailed(emitter: ResultEmitter?, failure: JobSubmissionFailure) {
        if (emitter != null) JobFailureNotifier.notify(emitter, failure)
    }
}
