package zendesk.conversationkit.android.internal.user.data

import app.conversation.model.Conversation
import app.conversation.model.ConversationsPagination
import app.conversation.model.MessageList
import app.conversation.model.User
import keyvalue.KeyValueStorage

/**
 * The user of this device: [cache] holds it in memory, [storage] keeps it on the device (the app's
 * storage that ComponentFactory opens), and [dataSource] reads it and renews its session. The
 * store holds the user (UserSerializer), its list of conversations (ConversationsPaginationSerializer)
 * and each conversation's messages (MessageListSerializer), so that a kit started again finds them.
 */
internal class UserRepository(
    private val storage: KeyValueStorage,
    private val remote: Remote,
) {

    /** The backend call that the repository needs; the kit supplies it. */
    interface Remote {
        /** Logs in again with the user's JWT and returns the user with its new state. */
        suspend fun login(credentials: Credentials): User
    }

    /** What the backend knows the user by: its id and its session token or JWT. */
    data class Credentials(val appUserId: String, val sessionToken: String?, val jwt: String?)

    val cache = Cache()
    val dataSource = DataSource()

    /** Set when the stored user was read back into the cache, until [takeRestored] tells of it. */
    @Volatile
    private var restored = false

    /** The credentials of the user kept on this device, or null when there is none. */
    val credentials: Credentials?
        get() = current()?.let { Credentials(it.id, it.sessionToken, it.jwt) }

    /** The user: the cached one, else the stored one, which the cache then holds. */
    @Synchronized
    fun current(): User? = cache.user ?: read()?.also {
        cache.user = it
        restored = true
    }

    /** Whether the user now cached was read back from the store since the last call. */
    @Synchronized
    fun takeRestored(): Boolean = restored.also { restored = false }

    /** Keeps [user] in memory and on the device. */
    @Synchronized
    fun save(user: User) {
        cache.user = user
        storage.set(KEY_USER, user.copy(conversations = emptyList()), User.serializer())
        storage.set(
            KEY_CONVERSATIONS,
            ConversationsPagination(user.conversations.map { it.copy(messages = emptyList()) }, user.hasMore),
            ConversationsPagination.serializer()
        )
        for (conversation in user.conversations) {
            storage.set(KEY_MESSAGES + conversation.id, MessageList(conversation.messages, null, null), MessageList.serializer())
        }
    }

    /** Forgets the user, in memory and on the device. */
    @Synchronized
    fun clear() {
        cache.clear()
        storage.clear()
    }

    /** Replaces the user's JWT with a renewed one. */
    fun updateJwt(jwt: String) {
        current()?.let { save(it.copy(jwt = jwt)) }
    }

    private fun read(): User? {
        val user = storage.get(KEY_USER, User.serializer()) ?: return null
        val list = storage.get(KEY_CONVERSATIONS, ConversationsPagination.serializer())
        val conversations = list?.conversations.orEmpty().filterIsInstance<Conversation>().map {
            it.copy(messages = storage.get(KEY_MESSAGES + it.id, MessageList.serializer())?.messages.orEmpty())
        }
        return user.copy(conversations = conversations, hasMore = list?.hasMore ?: user.hasMore)
    }

    inner class Cache {
        @Volatile
        var user: User? = null

        fun clear() {
            user = null
        }
    }

    inner class DataSource {

        /** The user: the cached one, else the stored one. */
        fun fetchUser(): User = current() ?: throw IllegalStateException("No user on this device")

        /** An anonymous user (no JWT) can't be authenticated again, so its access is revoked. */
        fun shouldRevoke(): Boolean = credentials?.jwt == null

        /** Logs the user in again with its JWT, if [force] or nothing is cached. */
        suspend fun refreshSession(force: Boolean) {
            if (!force && cache.user != null) return
            val credentials = credentials ?: return
            if (credentials.jwt == null) return
            save(remote.login(credentials))
        }
    }

    private companion object {
        const val KEY_USER = "user"
        const val KEY_CONVERSATIONS = "conversations"
        const val KEY_MESSAGES = "messages."
    }
}
