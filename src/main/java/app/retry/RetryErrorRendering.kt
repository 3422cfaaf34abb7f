package app.retry

/** The retry error view's rendering under the name the messaging screens use. */
typealias RetryErrorRendering = retryerror.RetryErrorRendering
