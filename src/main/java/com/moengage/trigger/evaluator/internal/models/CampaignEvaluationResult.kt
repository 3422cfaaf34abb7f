package com.moengage.trigger.evaluator.internal.models

/** The outcome of evaluating one campaign's path. */
enum class CampaignEvaluationResult {
    SUCCESS,
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED,
    PATH_NOT_COMPLETED
}
