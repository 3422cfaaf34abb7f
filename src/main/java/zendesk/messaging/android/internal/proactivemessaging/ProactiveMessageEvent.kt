package zendesk.messaging.android.internal.proactivemessaging

/** What the user did with a proactive message. */
enum class ProactiveMessageEvent {
    /** The user answered in the conversation that the proactive message opened. */
    REPLIED_TO
}
