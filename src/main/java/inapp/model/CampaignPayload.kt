package inapp.model

import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import com.moengage.inapp.model.enums.InAppPosition
import inapp.nudge.StaticImageMeta

/** A native campaign: its layout's outermost container and, for a nudge, where it shows. */
class CampaignPayload(
    campaign: Campaign,
    val position: InAppPosition,
    val primaryContainer: PrimaryContainer,
) : Campaign(campaign) {
    /** The images the SDK puts on the campaign (a resizeable nudge's buttons), with what a screen reader says for them. */
    internal var staticImages: Map<InAppStaticImageType, StaticImageMeta> = emptyMap()

    override fun toString(): String =
        "CampaignPayload(position=$position, primaryContainer=$primaryContainer, ${super.toString()})"
}
