package inapp.nudge

import app.sdk.SdkComponents
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.Margin
import inapp.model.Spacing
import kotlinx.collections.immutable.implementations.immutableList.i_2
import inapp.model.CampaignPayload
import inapp.model.NudgeSettings
import inapp.model.ViewConfig
import inapp.view.WidgetViewBuilder

/** The names the resizeable nudge builder reads its view config under. */
internal val ViewConfig.sdkInstance: SdkComponents get() = sdkComponents as SdkComponents
internal val ViewConfig.density: Float get() = densityScale
internal val ViewConfig.campaignPayload: CampaignPayload get() = payload as CampaignPayload
internal val ViewConfig.config: NudgeSettings get() = nudgeSettings

/** A nudge's margins from its style (percent of the screen) in pixels. */
internal fun WidgetViewBuilder.computeMargin(margin: Margin, position: InAppPosition): Spacing =
    i_2.i0(viewConfig.nudgeSettings.dimensions, margin)

/** An image the SDK puts on a campaign, with the words a screen reader says for it. */
internal class StaticImageMeta(@JvmField val contentDescription: String?)

/** The payload's own images by type (its static images). */
internal val CampaignPayload.map: Map<InAppStaticImageType, StaticImageMeta> get() = staticImages
