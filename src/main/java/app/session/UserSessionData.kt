package app.session

import app.attribution.CampaignAttributes

/** The current user session: its id, its start time (ISO 8601), where it came from and when the user last interacted. */
data class UserSessionData(
    val sessionId: String,
    val startTime: String,
    var campaignAttributes: CampaignAttributes?,
    var lastInteractionTime: Long,
)
