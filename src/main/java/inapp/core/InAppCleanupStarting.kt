package inapp.core

import androidx.lifecycle.b0_2
import app.inapp2.InAppConfigMeta

/** The view handler's line when an auto-dismissed campaign ([meta]) is taken off the screen ([kind] 0, the only one its callers give). */
class InAppCleanupStarting(val viewHandler: b0_2, val meta: InAppConfigMeta, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        "InApp_11.2.0_ViewHandler getAutoDismissRunnableForCampaign() : dismissing campaign ${meta.campaignId}"
}
