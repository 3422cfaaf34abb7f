package zendesk.messaging.android.internal

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide messaging bookkeeping: the pending items of the open conversation. While any are
 * pending, a conversation update leaves uploads alone.
 */
object MessagingRegistry {
    val pending: MutableSet<PendingItem> = ConcurrentHashMap.newKeySet()
}
