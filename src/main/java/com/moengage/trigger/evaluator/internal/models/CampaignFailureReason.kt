package com.moengage.trigger.evaluator.internal.models

/** Why a triggered campaign failed, as its module is told. */
enum class CampaignFailureReason {
    CAMPAIGN_EXPIRED,
    SECONDARY_PATH_EXPIRED,
    SECONDARY_PATH_TIME_EXPIRED
}
