package zendesk.conversationkit.android

import app.conversation.model.Config
import app.conversation.model.Conversation
import app.conversation.model.ConversationsPagination
import app.conversation.model.Message
import app.conversation.model.User
import rest.model.Upload
import zendesk.conversationkit.android.model.ActivityData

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

    /** The channel's settings: the app, the backend's URLs and the integration. */
    val config: Config

    /** The conversation [conversationId] with its latest messages, read from the backend. */
    suspend fun getConversation(conversationId: String): ConversationKitResult<Conversation>

    /**
     * Sends [message] (text) to [conversationId], or to the user's first conversation when null.
     * Without a user, the user and its conversation are created first. The result is the message
     * as the backend stored it, with the same local id.
     */
    suspend fun sendMessage(message: Message, conversationId: String? = null): ConversationKitResult<Message>

    /** Loads the messages received before [beforeTimestamp] (seconds); the conversation now holds them. */
    suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double): ConversationKitResult<Conversation>

    /** Tells the business side that the user types, stopped typing or read the conversation. */
    suspend fun sendActivityData(activityData: ActivityData, conversationId: String): ConversationKitResult<Unit>

    /** Sends the postback of the button [actionId] of a message in [conversationId]. */
    suspend fun sendPostback(actionId: String, conversationId: String): ConversationKitResult<Unit>

    /** Sends the file [upload] as a message of [conversationId]; the result is that message. */
    suspend fun uploadFile(upload: Upload, conversationId: String): ConversationKitResult<Message>

    /**
     * Downloads the file [mediaUrl], named [fileName], of the message [messageId] in [conversationId];
     * once it is stored, an OpenFileAttachment event hands it on.
     */
    fun downloadAttachment(mediaUrl: String, fileName: String, messageId: String, conversationId: String)

    /** Logs in the user that the [jwt] names; the anonymous user of this device, if any, is handed over. */
    suspend fun loginUser(jwt: String): ConversationKitResult<User>

    /** Logs out the logged-in user; the device has no user afterwards. */
    suspend fun logoutUser(): ConversationKitResult<Unit>

    /** Metadata (such as the conversation tags) sent with the next conversation created; null clears it. */
    fun setConversationMetadata(metadata: Map<String, Any>?)
}
