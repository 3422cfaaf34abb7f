package zendesk.conversationkit.android

import app.conversation.model.Conversation
import app.conversation.model.ConversationsPagination
import app.conversation.model.User

/**
 * The messaging screens' access to the user, its conversations and the realtime connection.
 * Listeners receive every [ConversationEvent] until they are removed.
 */
interface ConversationKit {

    fun addListener(listener: ConversationListener)

    fun removeListener(listener: ConversationListener)

    /**
     * The user of this device, or null while none has been created or logged in.
     */
    suspend fun getCurrentUser(): User?

    /**
     * One page of the user's conversations, [page] counting from 0.
     */
    suspend fun getConversations(page: Int): ConversationKitResult<ConversationsPagination>

    /**
     * Creates a new conversation for the current user.
     */
    suspend fun createConversation(): ConversationKitResult<Conversation>

    /**
     * Returns once the realtime connection has been resumed (or could not be).
     */
    suspend fun awaitResumeConversationKitConnection()
}
