package storage

import android.os.Bundle

/** A push campaign that shows no notification: its payload is processed and the campaign stored. */
class SilentCampaignPayload(
    @JvmField val campaignId: String,
    @JvmField val payload: Bundle,
    @JvmField val config: CampaignConfig,
)
