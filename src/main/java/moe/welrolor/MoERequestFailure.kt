package moe.welrolor

/** Holds request failure information */
data class MoERequestFailure(
    val reason: FailureReason,
    val message: String,
    val cause: Throwable?
)
