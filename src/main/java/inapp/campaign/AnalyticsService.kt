package inapp.campaign

/**
 * A campaign's state on this device: how many times it was shown, when it was last shown (epoch
 * milliseconds, 0 when never) and whether it was clicked.
 */
internal data class AnalyticsService(
    val showCount: Long,
    val lastShowTime: Long,
    val isClicked: Boolean,
)
