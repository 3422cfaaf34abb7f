package messages

/** The log line of a nudge click's actions ([kind] 3: the actions about to run), built when the logger asks for it. */
class ActionsLogMessage(private val actions: List<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> "InApp_11.2.0_ViewEngineUtils onClick() : Will execute actions: $actions"
        else -> "InApp_11.2.0_ViewEngineUtils actions: $actions"
    }
}
