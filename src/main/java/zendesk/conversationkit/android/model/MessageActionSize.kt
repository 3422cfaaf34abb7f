package zendesk.conversationkit.android.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Height of the web view that a webview action opens.
 */
@Serializable
enum class MessageActionSize {
    COMPACT, TALL, FULL;

    companion object {
        /** This enum's serializer, under the name SerializerProvider asks for it by. */
        @JvmStatic
        fun a(): KSerializer<MessageActionSize> = serializer()
    }
}
