package retryerror

/**
 * An error view's state and its retry handler; change it through [toBuilder].
 */
class RetryErrorRendering(builder: Builder = Builder()) {
    val state: RetryErrorState = builder.state
    val onRetryClicked: () -> Unit = builder.onRetryClicked

    fun toBuilder(): Builder = Builder().also {
        it.state = state
        it.onRetryClicked = onRetryClicked
    }

    class Builder {
        @JvmField var state: RetryErrorState = RetryErrorState()
        @JvmField var onRetryClicked: () -> Unit = {}

        /** The retry handler, under the name the conversation screen's rendering updater sets it by. */
        var onEvent: () -> Unit
            get() = onRetryClicked
            set(value) { onRetryClicked = value }

        /** The retry handler, under the name the messaging activity sets it by; what it returns is dropped. */
        var onRetry: () -> Any?
            get() = onRetryClicked
            set(value) { onRetryClicked = { value() } }
    }
}
