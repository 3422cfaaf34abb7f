package zendesk.core.ui.android.internal.model

/**
 * Height of the web view that a message action opens (the same names as the conversation model's
 * sizes).
 */
enum class MessageActionSize {
    COMPACT, TALL, FULL
}
