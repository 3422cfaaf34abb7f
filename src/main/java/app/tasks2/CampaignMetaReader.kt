package app.tasks2

import org.json.JSONObject
import storage.CampaignData

/**
 * The display meta that a campaign's features JSON carries, under the meta's own names; a
 * missing value, or a null [features], gives none (-1 for [CampaignData.Meta.expiresAt]).
 */
fun RepositoryFactory.createCampaignMeta(features: String?): CampaignData.Meta {
    val json = JSONObject(features ?: "{}")
    fun text(name: String): String? = json.optString(name).takeUnless { it.isEmpty() }
    return CampaignData.Meta(
        text("notificationId"),
        json.optLong("expiresAt", -1L),
        text("groupKey"),
        text("tag"),
        json.optBoolean("isReNotifiable"),
        json.optBoolean("isPersistent"),
        json.optBoolean("isSilent"),
    )
}
