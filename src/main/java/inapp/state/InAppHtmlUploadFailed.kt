package inapp.state

import assets.CampaignFileHelper

/** The log line of an HTML asset that could not be fetched ([kind] 4, the only one its callers give). */
class InAppHtmlUploadFailed(val kind: Int, val helper: CampaignFileHelper) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_CampaignFileHelper downloadAssets() : "
}
