package storage

import android.os.Bundle
import observer.ActivityStateEventObserver
import observer.ObserverHolder

/** A push campaign that the app handles itself: its payload is stored and handed on, nothing is shown. */
class SilentCampaignPayload(@JvmField val payload: Any) : StoredCache() {
    init {
        cache = payload
    }

    @JvmField
    val campaignId: Any = (payload as Bundle).getString("gcm_campaign_id") ?: ""

    @JvmField
    val config: Any = CampaignConfig((payload as Bundle).getString("moe_sent_time")?.toLongOrNull() ?: System.currentTimeMillis())

    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) = Unit
}
