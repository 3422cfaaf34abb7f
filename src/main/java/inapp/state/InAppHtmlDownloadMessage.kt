package inapp.state

import assets.CampaignFileHelper

/** The log line of an HTML asset's download: its path, its URL and whether it worked. */
class InAppHtmlDownloadMessage(
    val helper: CampaignFileHelper,
    val succeeded: Boolean,
    val filePath: String,
    val url: String,
) : () -> Any {
    override fun invoke(): Any =
        "InApp_11.2.0_CampaignFileHelper downloadAssets() : downloaded $filePath from $url, success: $succeeded"
}
