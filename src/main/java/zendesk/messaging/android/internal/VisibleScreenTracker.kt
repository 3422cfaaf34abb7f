package zendesk.messaging.android.internal

/**
 * Remembers which messaging screen was shown last (for example "ConversationsList"), or null
 * before any was; one for the process.
 */
object VisibleScreenTracker {
    @Volatile
    var lastVisibleScreen: String? = null
}
