package jobresult

import app.pending.ResultEmitter
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure

/** Tells a waiting emitter that its job could not be handed to the executor. */
object JobFailureNotifier {
    fun notify(emitter: ResultEmitter, failure: JobSubmissionFailure) {
        emitter.postException(IllegalStateException("Job submission failed: $failure"))
    }
}
