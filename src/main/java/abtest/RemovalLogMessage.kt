package abtest

/** Log text: [campaign] is taken off [activityName]'s list of campaigns on screen. */
class RemovalLogMessage(private val activityName: String, private val campaign: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        "InApp_11.2.0_ConfigurationChangeHandler removeCampaignFromCache() : removing $campaign from $activityName"
}
