package app.messages

/** A line about a change handed to [owner], selected by [kind]. */
class ChangeLogMessage(val kind: Int, val owner: Any?, val change: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        21 -> "Core_CampaignSetting setAttributes() : $change"
        else -> "Core : $change"
    }
}
