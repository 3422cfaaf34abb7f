/*
 * Holds a campaign id, a test flag, a delay and a version, with no serializer attached.
 */
package app.nortavan.model

internal data class NortaVanCampaignData(
    val campaignId: String,
    val isTestCampaign: Boolean,
    val timeDelay: Long,
    val nortaVanVersion: String
)
