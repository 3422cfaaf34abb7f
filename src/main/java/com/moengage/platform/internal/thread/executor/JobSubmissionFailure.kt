package com.moengage.platform.internal.thread.executor

/** Why a job was not handed to the executor: a job with its tag is still active, or an error. */
enum class JobSubmissionFailure {
    DUPLICATE,
    ERROR
}
