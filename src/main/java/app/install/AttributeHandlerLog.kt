package app.install

/** The lines logged while the app's install or update is tracked, selected by [kind]. */
class AttributeHandlerLog(val handler: Any?, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_AttributeHandler " + when (kind) {
        0 -> "setAppStatus() : SDK disabled or user not registered"
        else -> "setAppStatus() : "
    }
}
