package zendesk.conversationkit.android.model

import kotlinx.serialization.Serializable

/**
 * Height of the web view that a webview action opens.
 */
@Serializable
enum class MessageActionSize {
    COMPACT, TALL, FULL
}
