package com.moengage.inapp.model.enums

/** What the app reports about a self-handled in-app campaign it shows itself (so far: that it was shown). */
enum class SelfHandledCampaignTrackingType {
    SHOWN
}
