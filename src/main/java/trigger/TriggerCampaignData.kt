package trigger

import org.json.JSONObject

/**
 * Equality includes triggerJson, which compares by instance because JSONObject defines no equals.
 */
data class TriggerCampaignData(
    val campaignId: String,
    val triggerJson: JSONObject,
    val expiryTime: Long
) {
}
