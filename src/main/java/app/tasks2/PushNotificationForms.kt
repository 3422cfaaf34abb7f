package app.tasks2

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.pushbase.MetadataDecoder
import app.sdk.SdkComponents
import app.user2.UserApi
import com.android.billingclient.api.N_2
import com.moengage.pushbase.push.PushMessageListener
import core.SdkInstanceManager
import inapp.InAppManager
import notification.NotificationAction
import org.json.JSONArray
import org.json.JSONObject
import datastore.PreferenceStore
import query.QueryParams
import selection.WhereClause
import storage.CampaignConfig
import storage.CampaignData
import storage.SilentCampaignPayload
import storage.StoredCache

// The push notification handler's steps on the push module's parts: the listener's SDK instance,
// the campaign read from its payload, the builder's colour, the dismissed event and the stored
// campaigns of the storage holder.

/** The SDK instance whose push module holds this listener; the default instance for one it doesn't hold. */
internal val PushMessageListener.a: SdkComponents
    get() = SdkInstanceManager.getAllInstances().values.firstOrNull { InstanceCaches.getController(it).messageListener === this }
        ?: SdkInstanceManager.defaultInstance
        ?: throw IllegalStateException("No SDK instance for the push listener")

/**
 * The campaign that [bundle] carries: a [SilentCampaignPayload] when the app handles it itself
 * ("moe_self_handled"), else a [CampaignData] to show.
 */
internal fun MetadataDecoder.decodeCampaign(bundle: Bundle, sdkInstance: SdkComponents): StoredCache {
    val campaignId = bundle.getString("gcm_campaign_id") ?: ""
    val config = CampaignConfig(bundle.getString("moe_sent_time")?.toLongOrNull() ?: System.currentTimeMillis())
    if (bundle.getString("moe_self_handled").toBoolean()) {
        return SilentCampaignPayload(campaignId, bundle, config)
    }
    val actions = bundle.getString("gcm_actions")?.let { json ->
        val array = JSONArray(json)
        (0 until array.length()).map { array.getJSONObject(it) }.map {
            NotificationAction(it.optString("action_id"), it.optString("action_title"), it.optJSONObject("action_data"))
        }
    } ?: emptyList()
    val meta = CampaignData.Meta(
        bundle.getString("moe_notification_id"),
        bundle.getString("gcm_ttl")?.toLongOrNull()?.let { System.currentTimeMillis() / 1000 + it } ?: -1L,
        bundle.getString("moe_group_key"),
        bundle.getString("gcm_msg_tag"),
        bundle.getString("moe_inbox_only").toBoolean(),
        bundle.getString("moe_persistent").toBoolean(),
        bundle.getString("moe_silent").toBoolean(),
    )
    return CampaignData(
        campaignId,
        bundle,
        config,
        bundle.getString("moe_channel_id") ?: "moe_default_channel",
        meta,
        actions,
        bundle.getString("gcm_image_url"),
        bundle.getString("moe_template_name"),
    )
}

/** The notification's colour from the push config, when one is set. */
internal fun MetadataDecoder.applyBuilderStyle(context: Context, sdkInstance: SdkComponents, builder: n0.m) {
    val color = sdkInstance.initConfig.pushConfig.meta.notificationColor
    if (color != -1) {
        builder.K.color = ContextCompat.getColor(context, color)
    }
}

/** Tracks that [campaign] was kept without a notification in the drawer. */
internal fun MetadataDecoder.sendDismissedEvent(context: Context, sdkInstance: SdkComponents, campaign: CampaignData) {
    UserApi.trackEvent(context, "NOTIFICATION_DISMISSED_MOE", N_2().a(campaign.campaignId, "gcm_campaign_id"), sdkInstance.instanceConfig.appId)
}

/** The campaign id of the notification posted last ("PREF_LAST_SHOWN_CAMPAIGN_ID"); empty when none was. */
internal fun InAppManager.getLastShownCampaignId(): String =
    (tertiary as PreferenceStore).preferences.getString("PREF_LAST_SHOWN_CAMPAIGN_ID", "") ?: ""

/** The campaign [campaignId] as the push inbox keeps it (the newest message of the campaign); null when it keeps none. */
internal fun InAppManager.getCachedValue(campaignId: String): CampaignData? {
    val cursor = (tertiary as PreferenceStore).database.query(
        "MESSAGES",
        QueryParams(arrayOf("msg"), WhereClause(19, "campaign_id = ?", arrayOf(campaignId)), "gtime DESC", 1),
    ) ?: return null
    val json = cursor.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
    val extras = JSONObject(json)
    val bundle = Bundle()
    extras.keys().forEach { key -> bundle.putString(key, extras.optString(key)) }
    return MetadataDecoder.decodeCampaign(bundle, secondary as SdkComponents) as? CampaignData
}
