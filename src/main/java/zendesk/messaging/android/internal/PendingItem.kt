package zendesk.messaging.android.internal

/**
 * A conversation open on screen, by its id ([text]), until its screen is left.
 */
data class PendingItem(val text: String)
