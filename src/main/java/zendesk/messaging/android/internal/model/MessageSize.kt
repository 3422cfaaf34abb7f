package zendesk.messaging.android.internal.model

/**
 * How wide a message cell is drawn.
 */
enum class MessageSize {
    NORMAL, FULL_WIDTH
}
