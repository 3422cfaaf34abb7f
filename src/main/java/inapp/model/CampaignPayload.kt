package inapp.model

import com.moengage.inapp.model.enums.InAppPosition

/** A native campaign: its layout's outermost container and, for a nudge, where it shows. */
class CampaignPayload(
    campaign: Campaign,
    val position: InAppPosition,
    val primaryContainer: PrimaryContainer,
) : Campaign(campaign) {
    override fun toString(): String =
        "CampaignPayload(position=$position, primaryContainer=$primaryContainer, ${super.toString()})"
}
