package applog

/** A line about an app status step, selected by [kind], with its [owner] and [status]. */
class StatusLogMessage(val kind: Int, val owner: Any?, val status: Any?) : () -> Any {
    override fun invoke(): Any = when (kind) {
        15 -> "Core_AttributeHandler setAppStatus() : status: $status"
        else -> "Core_AttributeHandler : $status"
    }
}
