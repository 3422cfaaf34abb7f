package storage

import android.os.Bundle
import notification.NotificationAction
import observer.ActivityStateEventObserver
import observer.ObserverHolder

/**
 * A push campaign decoded from its notification payload: what the notification handler builds,
 * posts and tracks. [channelId] falls back to the default channel when the campaign's channel is
 * not registered. As a stored cache it holds the payload.
 */
class CampaignData(
    @JvmField val campaignId: String,
    @JvmField val payload: Bundle,
    @JvmField val config: CampaignConfig,
    @JvmField var channelId: String,
    @JvmField val meta: Meta,
    @JvmField val actions: List<NotificationAction>,
    @JvmField val notificationTag: String?,
    @JvmField val summaryTag: String?,
) : StoredCache(campaignId, config, payload) {
    /**
     * How the notification is shown: [expiresAt] is the auto-dismiss time in seconds (-1 for
     * none); a notification id or a group key ties it to earlier ones.
     */
    class Meta(
        @JvmField val notificationId: String?,
        @JvmField val expiresAt: Long,
        @JvmField val groupKey: String?,
        @JvmField val tag: String?,
        @JvmField val isReNotifiable: Boolean,
        @JvmField val isPersistent: Boolean,
        @JvmField val isSilent: Boolean,
    )

    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) = Unit

    override fun toString(): String =
        "CampaignData(campaignId=$campaignId, channelId=$channelId, payload=$payload)"
}
