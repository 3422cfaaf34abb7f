package inapp

/** Logs the campaign that [owner] chose to show for a session start. */
class CampaignControllerLogMessage(val owner: Any, val campaign: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_SessionStartCampaign showCampaign() : suitable campaign: $campaign"
}
