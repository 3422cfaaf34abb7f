/*
 * Holds parsed campaigns, sync interval, global delay and non-null frequency capping settings.
 */
package app.campaign

import app.midavik.MidaVikSettings
import inapp.campaign.InAppCampaign

internal class InAppMetaResponseData(
    val campaigns: List<InAppCampaign>,
    val syncInterval: Long,
    val globalDelay: Long,
    val frequencyCappingSettings: MidaVikSettings
)
