package inapp

/** Logs a campaign that [controller] checks against the app's context; [kind] says which step. */
class CampaignLogMessage(val kind: Int, val controller: Any, val campaign: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        10 -> "InApp_InAppController onAppContextChanged() : campaign bound to a context: $campaign"
        else -> "InApp_InAppController onAppContextChanged() : campaign to show: $campaign"
    }
}
