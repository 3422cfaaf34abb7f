package zendesk.messaging.android.internal

/**
 * A message text the user has written and not yet seen through to the conversation.
 */
data class PendingItem(val text: String)
