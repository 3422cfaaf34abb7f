package zendesk.messaging.android.internal.conversationscreen

/**
 * How the conversation screen shows: [hidden] while the user's access is revoked, and the params
 * of the proactive message that opened it.
 */
internal class DisplaySettings {
    @Volatile
    var hidden: Boolean = false

    val isHidden: Boolean get() = hidden

    /** [hidden], under the name the screen's rendering reads: the composer is disabled meanwhile. */
    val k: Boolean get() = hidden

    val proactiveParams = ProactiveParams()
}
