/*
 * Text message content with optional actions and HTML text, handled by TextContentSerializer,
 * which takes its element serializers from the companion array.
 */
package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import zendesk.conversationkit.android.model.MessageType

@SerialName("text")
@Serializable(with = TextContentSerializer::class)
data class TextContent(
    val text: String,
    val actions: List<MessageAction>? = null,
    val htmlText: String? = null,
) : MessageContent(MessageType.TEXT) {
    /**
     * TextContentSerializer reads slot 1 with a cast and !!, so that slot must stay non-null and
     * hold a list serializer.
     */
    companion object {
        // Element serializers by index; only the actions list needs its own.
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(MessageActionSerializer), null)
    }
}
