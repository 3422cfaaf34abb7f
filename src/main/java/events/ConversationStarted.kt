package events

/**
 * Event raised when a new conversation starts on the UI.
 *
 * @param id The SDK instance id. We should treat events from the same id as coming from the same chat instance.
 * @param conversationId The unique identifier for the newly created conversation.
 * @param timestamp The timestamp of the event.
 */
@Poko
class ConversationStarted(val id: String, val conversationId: String, val timestamp: Long): ChatEvent()
