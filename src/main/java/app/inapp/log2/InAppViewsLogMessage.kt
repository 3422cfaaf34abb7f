package app.inapp.log2

/** Log texts of the in-app views of the screen, chosen by kind. */
class InAppViewsLogMessage(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        21 -> "InApp_11.2.0_InAppViews addCampaignView() : "
        22 -> "InApp_11.2.0_InAppViews addCampaignView() : campaign view added"
        23 -> "InApp_11.2.0_InAppViews getActiveCampaigns() : "
        else -> "InApp_11.2.0_InAppViews : "
    }
}
