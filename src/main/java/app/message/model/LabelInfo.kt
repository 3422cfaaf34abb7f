package app.message.model

/**
 * The text a message's receipt shows (its time or status label).
 */
data class LabelInfo(val label: String)
