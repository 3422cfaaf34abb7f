package app.record

import org.json.JSONObject

/**
 * A stored triggered campaign: its path as JSON, when its primary event happened, its expiry, the
 * module it belongs to, how long its secondary condition may take and its last primary event (as
 * JSON text, or null).
 */
data class CampaignRecord(
    val campaignId: String,
    val triggerPath: JSONObject,
    val primaryEventTime: Long,
    val expiryTime: Long,
    val module: String,
    val allowedDuration: Long,
    val lastPerformedPrimaryEvent: String?,
)
