package com.moengage.trigger.evaluator.internal.models

/** The SDK module whose campaigns the trigger evaluator tracks paths for. */
enum class CampaignModule {
    IN_APP
}
