package storage

import android.os.Bundle
import notification.NotificationAction
import notification.NotificationText
import observer.ActivityStateEventObserver
import observer.ObserverHolder
import org.json.JSONArray

/**
 * A push campaign to show, read from its payload's extras: its id, text, channel, action buttons,
 * the meta that decides how it is posted (expiry, group, notification id and tag, re-notify,
 * persistent and silent flags), the image that updates it and its config (the time it was sent).
 * As a stored cache it holds the payload.
 */
class CampaignData(@JvmField val payload: Any) : StoredCache() {
    private val extras = payload as Bundle

    init {
        cache = payload
    }

    @JvmField
    val campaignId: Any = extras.getString("gcm_campaign_id") ?: ""

    @JvmField
    val config: Any = CampaignConfig(extras.getString("moe_sent_time")?.toLongOrNull() ?: System.currentTimeMillis())

    var channelId: String = extras.getString("moe_channel_id") ?: "moe_default_channel"

    val text = NotificationText(
        extras.getString("gcm_title") ?: "",
        extras.getString("gcm_alert") ?: "",
        extras.getString("gcm_subtext") ?: "",
    )

    val actions: List<NotificationAction> = extras.getString("gcm_actions")?.let { json ->
        val array = JSONArray(json)
        (0 until array.length()).map { array.getJSONObject(it) }.map {
            NotificationAction(it.optString("action_id"), it.optString("action_title"), it.optJSONObject("action_data"))
        }
    } ?: emptyList()

    val meta = Meta(
        extras.getString("gcm_ttl")?.toLongOrNull()?.let { System.currentTimeMillis() / 1000 + it } ?: -1L,
        extras.getString("moe_group_key"),
        extras.getString("moe_notification_id"),
        extras.getString("gcm_msg_tag"),
        extras.getString("moe_inbox_only").toBoolean(),
        extras.getString("moe_persistent").toBoolean(),
        extras.getString("moe_silent").toBoolean(),
    )

    /** The image that replaces the first post; the template whose summary does the same. */
    val notificationTag: String? = extras.getString("gcm_image_url")
    val summaryTag: String? = extras.getString("moe_template_name")

    val options = Options(extras.getString("moe_auto_dismiss")?.toLongOrNull() ?: -1L)

    /** [expiresAt] is in seconds, -1 when the campaign does not expire. */
    class Meta(
        @JvmField val expiresAt: Long,
        @JvmField val groupKey: String?,
        @JvmField val notificationId: String?,
        @JvmField val tag: String?,
        @JvmField val isReNotifiable: Boolean,
        @JvmField val isPersistent: Boolean,
        @JvmField val isSilent: Boolean,
    )

    class Options(@JvmField val autoDismissTime: Long)

    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) = Unit

    override fun toString(): String = "CampaignData(campaignId=$campaignId, payload=$payload)"
}
