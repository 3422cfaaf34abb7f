package app.task

/** A conversation screen's state: its [session] and the inbox message it shows. */
class ConversationState(@JvmField val session: ConversationSession) {
    @JvmField
    var inboxMessageId: String? = null
}
