package zendesk.messaging.android.internal.conversationscreen

/**
 * Holds the rebuilt log entries, the banner flag and postback statuses keyed by String.
 */
internal data class MessageLogEntryUpdatedPostback(
    val messageLogEntryList: ArrayList<MessageLogEntry>,
    val showBanner: Boolean,
    val updatedPostbackStatuses: Map<String, MessageLogEntry.Action.PostbackAction>
)
