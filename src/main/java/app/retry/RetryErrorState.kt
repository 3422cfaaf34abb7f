package app.retry

/** The retry error view's state under the name the messaging screens use. */
typealias RetryErrorState = retryerror.RetryErrorState
