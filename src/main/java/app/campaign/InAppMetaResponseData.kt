package app.campaign

import app.midavik.MidaVikSettings

/**
 * Campaigns are held as typed objects, and frequency capping settings are non-null here.
 */
class InAppMetaResponseData(
    val campaigns: List<CampaignMetaBase>,
    val syncInterval: Long,
    val globalDelay: Long,
    val frequencyCappingSettings: MidaVikSettings
)
