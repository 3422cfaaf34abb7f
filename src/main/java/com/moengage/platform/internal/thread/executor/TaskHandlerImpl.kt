/*
 * Runs jobs and runnables on an AsyncHandler wrapped around the given executor, and tracks queued
 * job tags in a set guarded by its own lock. Every Job overload goes through dispatch, which
 * records the tag and hands the job to the handler's submit or execute along with a callback that
 * removes the tag. Runnables skip the tag set; their exceptions just become false.
 */
package com.moengage.platform.internal.thread.executor

import com.android.billingclient.api.A_2
import com.mixpanel.android.sessionreplay.debug.a_2
import diagnostics.DefaultLogger
import lifecycle.Callback
import logging.LogLevel
import logging.Logger
import reporting.FailureCallback
import platform.executor.AsyncHandler
import platform.executor.Job
import app.executor.ExecutorHolder
import app.logging.LogWriter

internal class TaskHandlerImpl(
    logger: LogWriter,
    executor: A_2,
) {

    private val logger: Logger = logger

    private val activeJobIds = HashSet<String>()

    private val executor = AsyncHandler(executor)

    /**
     * Handed to the handler with every job; it removes that job's tag under the same lock dispatch
     * uses, so the tag can be queued again.
     */
    private val submissionCallback: (String) -> Unit = { tag ->
        synchronized(activeJobIds) { activeJobIds.remove(tag) }
    }

    /**
     * Stops both services at once, then queues an a_2 built from the handler and onComplete on
     * ExecutorHolder's executor; any exception is logged and swallowed.
     */
    fun restart(onComplete: Callback) {
        logger.print { "Restarting task handler." }
        runCatching {
            DefaultLogger.print { "Shutting down executors." }
            executor.executionService.shutdownNow()
            executor.submissionService.shutdownNow()
            ExecutorHolder.getExecutor().execute(a_2(28, executor, onComplete))
        }.onFailure { throwable ->
            DefaultLogger.print(LogLevel.ERROR, throwable) { "Failed recovery." }
        }
    }

    fun submit(job: Job): Boolean = dispatch(job, executor::submit) == null

    fun submit(job: Job, onError: (JobSubmissionFailure) -> Any?): Boolean {
        // onError runs only for a non-null failure, and the result is true exactly when there was
        // none.
        return dispatch(job, executor::submit).takeIf { it != null }?.also { onError(it) } == null
    }

    fun submit(runnable: Runnable): Boolean {
        return try {
            executor.submit(runnable)
        } catch (throwable: Throwable) {
            logger.print(LogLevel.ERROR, throwable) { "Submission failed due to the given error." }
            false
        }
    }

    fun execute(job: Job): Boolean = dispatch(job, executor::execute) == null

    fun execute(job: Job, onError: FailureCallback): Boolean {
        return dispatch(job, executor::execute).takeIf { it != null }?.also { onError.invoke(it) } == null
    }

    fun execute(runnable: Runnable): Boolean {
        return try {
            executor.execute(runnable)
        } catch (throwable: Throwable) {
            logger.print(LogLevel.ERROR, throwable) { "Execution failed due to the given error." }
            false
        }
    }

    /** Other names callers use for the members above. */
    fun submitRunnable(runnable: Runnable): Boolean = submit(runnable)
    fun executeRunnable(runnable: Runnable): Boolean = execute(runnable)
    fun h(runnable: Runnable): Boolean = execute(runnable)
    /** The logger and the active job tags, under the names the job completion step reads. */
    val a: Logger get() = logger
    val b: HashSet<String> get() = activeJobIds
    fun executeWithCallback(job: Job, onError: (JobSubmissionFailure) -> Unit): Boolean =
        execute(job, FailureCallback { onError(it) })

    // Returns null once the job has been handed over to the executor.
    private fun dispatch(job: Job, submitter: (Job, (String) -> Unit) -> Boolean): JobSubmissionFailure? {
        val jobTag = job.tag
        try {
            synchronized(activeJobIds) {
                // A job whose allowDuplicate is true is rejected while its tag is in the set; any
                // other job passes without a lookup.
                val isEligible = !job.allowDuplicate || !activeJobIds.contains(jobTag).also { isDuplicate ->
                    logger.print { "$jobTag: Duplicate check, already active: $isDuplicate" }
                }
                if (!isEligible) {
                    logger.print { "$jobTag: Not eligible. Job already active." }
                    return JobSubmissionFailure.DUPLICATE
                }
                logger.print { "$jobTag: Queuing." }
                // The tag is added under the lock that guarded the check, so two concurrent
                // dispatches of one tag cannot both pass.
                activeJobIds.add(jobTag)
            }
            // Runs outside the lock, so a slow submitter does not block other dispatches or the
            // removal callback.
            val success = submitter(job, submissionCallback)
            // A false return here, or any exception, removes the tag again, so a failed job does
            // not leave later ones with the same tag rejected as DUPLICATE.
            return if (success) null else JobSubmissionFailure.ERROR.also {
                synchronized(activeJobIds) { activeJobIds.remove(jobTag) }
            }
        } catch (throwable: Throwable) {
            logger.print(LogLevel.ERROR, throwable) { "$jobTag: Failed." }
            synchronized(activeJobIds) { activeJobIds.remove(jobTag) }
            return JobSubmissionFailure.ERROR
        }
    }
}
