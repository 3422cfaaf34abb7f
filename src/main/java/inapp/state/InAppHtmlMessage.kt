package inapp.state

import assets.CampaignFileHelper

/** The log line of an HTML asset that is stored already ([kind] 3, the only one its callers give). */
class InAppHtmlMessage(val helper: CampaignFileHelper, val filePath: String, val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_CampaignFileHelper downloadAssets() : $filePath is stored already"
}
