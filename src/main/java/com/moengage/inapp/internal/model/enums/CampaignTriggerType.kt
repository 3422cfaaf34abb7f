package com.moengage.inapp.internal.model.enums

/** What made the SDK look for a campaign to show. */
enum class CampaignTriggerType {
    SESSION_START,
    SCREEN_LOAD,
    CUSTOM_EVENT,
}
