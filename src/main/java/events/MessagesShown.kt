package events

/**
 * Event raised when new messages are shown on the UI.
 *
 * @param id The SDK id. We should treat events from the same id as coming from the same chat instance.
 * @param conversationId The unique identifier for the current conversation.
 * @param timestamp The timestamp of the event.
 * @param messages The list of [ZendeskMessage] that were shown.
 */

data class MessagesShown(
    val id: String,
    val conversationId: String,
    val timestamp: Long,
    val messages: List<ZendeskMessage>
): ChatEvent()
