package app.inapp.log2

import android.view.View
import app.inapp2.InAppConfigMeta

/** Log text: a campaign to be taken off the campaigns on screen. */
class CampaignRemovalLogMessage(private val source: Any?, private val meta: InAppConfigMeta, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_11.2.0_ConfigurationChangeHandler removeCampaignFromCache() : campaign: ${meta.campaignId}"
}

/** Log text: the decor view's size, checked before a campaign is shown again. */
class DecorViewLogMessage(private val source: Any?, private val decorView: View, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_11.2.0_ConfigurationChangeHandler isOrientationMatching() : decor view ${decorView.width}x${decorView.height}"
}
