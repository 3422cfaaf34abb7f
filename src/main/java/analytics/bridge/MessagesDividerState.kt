package analytics.bridge

/**
 * A data class representing the state of a messages divider.
 *
 * @property text The text content of the divider.
 * @property dividerColor The color of the divider line, or `null` if not set.
 * @property textColor The color of the divider text, or `null` if not set.
 * @property textStyle The style of the divider text, or `null` if not set.
 */
data class MessagesDividerState(
    val text: String,
    val dividerColor: Int?,
    val textColor: Int?,
    val textStyle: Int?,
)
