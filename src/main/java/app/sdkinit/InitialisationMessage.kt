package app.sdkinit

/** The initialisation handler's log lines around telling the listeners. */
class InitialisationMessage(private val handler: SdkInitializer, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        17 -> "Core_InitialisationHandler notifyInitializationListeners() : notifying the listeners"
        else -> "Core_InitialisationHandler notifyInitializationListeners() : "
    }
}
