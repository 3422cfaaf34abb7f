package events

/**
 * Event raised when we open the chat UI.
 *
 * @param id The SDk instance id. We should treat events from the same id as coming from the same chat instance.
 * @param conversationId The unique identifier for the currently viewed conversation.
 * @param timestamp The timestamp of the event.
 */
@Poko
class ConversationOpened(val id: String, val conversationId: String?, val timestamp: Long): ChatEvent()
