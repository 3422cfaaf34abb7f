/*
 * A trigger campaign's id, trigger definition JSON and expiry time.
 */
package trigger

import org.json.JSONObject

data class TriggerCampaignData(
    @JvmField val campaignId: String,
    @JvmField val triggerJson: JSONObject,
    @JvmField val expiryTime: Long
) {
}
