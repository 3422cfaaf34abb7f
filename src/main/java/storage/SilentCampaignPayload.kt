package storage

import android.os.Bundle
import observer.ActivityStateEventObserver
import observer.ObserverHolder

/**
 * A push campaign that shows no notification: its payload is processed and the campaign stored.
 * As a stored cache it holds the payload.
 */
class SilentCampaignPayload(
    @JvmField val campaignId: String,
    @JvmField val payload: Bundle,
    @JvmField val config: CampaignConfig,
) : StoredCache(campaignId, config, payload) {
    override fun onNotify(observer: ActivityStateEventObserver, cache: ObserverHolder) = Unit
}
