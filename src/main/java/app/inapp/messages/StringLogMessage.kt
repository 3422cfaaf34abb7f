package app.inapp.messages

/** Log texts of the in-app state about an activity or a campaign, chosen by kind. */
class StringLogMessage(private val value: String?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        7 -> "InApp_11.2.0_InAppModuleManager removeProcessingCampaign() : $value"
        8 -> "InApp_11.2.0_InAppModuleManager removeCampaignState() : activity: $value"
        9 -> "InApp_11.2.0_InAppModuleManager getCurrentActivityName() : $value"
        else -> "InApp_11.2.0_InAppModuleManager : $value"
    }
}
