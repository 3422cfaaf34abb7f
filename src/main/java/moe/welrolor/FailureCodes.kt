package moe.welrolor

/** The reason of a request refused because the SDK is disabled or its user isn't registered. */
val FailureCode: FailureReason = FailureReason.OTHER

/** The reason of a request that failed with an unexpected error. */
val UnexpectedFailureCode: FailureReason = FailureReason.UNKNOWN
