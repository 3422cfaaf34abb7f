package inapp.model

import com.moengage.inapp.model.enums.InAppPosition

/** An HTML campaign shown as a nudge at a position on the screen. */
class SelfHandledPayload(
    campaign: Campaign,
    htmlAssets: HtmlMeta,
    htmlPayload: String,
    val position: InAppPosition,
) : HtmlCampaignPayload(campaign, htmlAssets, htmlPayload)
