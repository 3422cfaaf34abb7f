package reporting

import com.moengage.platform.internal.thread.executor.JobSubmissionFailure

/** Told why a job was not handed to the executor (TaskHandlerImpl.execute). */
fun interface FailureCallback {
    fun invoke(failure: JobSubmissionFailure)
}
