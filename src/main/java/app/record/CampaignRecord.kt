package app.record

import org.json.JSONObject

/** A stored triggered campaign: its path as JSON, its expiry, its delay and the module it belongs to. */
data class CampaignRecord(
    val campaignId: String,
    val campaignName: String?,
    val triggerPath: JSONObject,
    val dataEndTime: Long,
    val throttleDataStatus: Long,
    val moduleVersion: Int,
    val moduleName: String,
)
