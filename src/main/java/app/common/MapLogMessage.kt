package app.common

/** A log text about the in-apps shown on the screen, keyed by campaign id. */
class MapLogMessage(private val map: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "InApp_11.2.0_InAppViews getActiveCampaigns() : active campaigns: $map"
}
