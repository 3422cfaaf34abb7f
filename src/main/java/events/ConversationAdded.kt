package events

/**
 * Event raised when a conversation id is added for the current authenticated user.
 *
 * @param conversationId The unique identifier for the conversation id added.
 */
@Poko
class ConversationAdded(val conversationId: String): ChatEvent()
