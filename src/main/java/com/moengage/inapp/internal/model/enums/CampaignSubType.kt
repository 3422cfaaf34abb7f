package com.moengage.inapp.internal.model.enums

/** GENERAL campaigns are the app's own; PUSH_OPT_IN ones ask for the notification permission. */
enum class CampaignSubType {
    GENERAL,
    PUSH_OPT_IN,
}
