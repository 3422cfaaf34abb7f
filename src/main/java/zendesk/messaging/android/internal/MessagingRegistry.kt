package zendesk.messaging.android.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide messaging bookkeeping: the conversations open on screen, each a pending item until
 * its screen is left. While any are pending, a conversation update leaves uploads alone.
 */
object MessagingRegistry {
    val pending: MutableSet<PendingItem> = ConcurrentHashMap.newKeySet()

    /** Whether the conversation [conversationId] is open on screen. */
    fun contains(conversationId: String): Boolean = PendingItem(conversationId) in pending
}
