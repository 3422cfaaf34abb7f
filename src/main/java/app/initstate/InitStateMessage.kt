package app.initstate

/** The log lines of reporting where the init config came from; [kind] says which step. */
class InitStateMessage(val tracker: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> "Core_ConfigSourceTracker trackInitialisationConfigSource() : "
        else -> "Core_ConfigSourceTracker trackInitialisationConfigSource() : failed"
    }
}
