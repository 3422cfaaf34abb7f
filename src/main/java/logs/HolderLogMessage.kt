package logs

/**
 * Log text of the orientation change handler; [kind] 11 the orientation changed, 7 the
 * orientation could not be saved, 6 the current campaign cleared, 9 a campaign could not be removed.
 */
class HolderLogMessage(private val source: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "InApp_11.2.0_ConfigurationChangeHandler " + when (kind) {
        11 -> "onConfigurationChanged() : orientation changed"
        7 -> "onConfigurationChanged() : "
        6 -> "clearData() : clearing the current campaign"
        9 -> "removeCampaignFromCache() : "
        else -> "kind $kind"
    }
}
