package com.moengage.inapp.internal.model.enums

/** The outcome of evaluating a campaign for display: SUCCESS, or the rule that refused it. */
enum class EvaluationStatusCode {
    SUCCESS,
    EXPIRY,
    INVALID_SCREEN,
    INVALID_CONTEXT,
    GLOBAL_DELAY,
    MAX_COUNT,
    CAMPAIGN_DELAY,
    FREQUENCY_CAPPING,
    CANCELLED_BEFORE_DELAY,
    TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
}
