/*
 * Holds a list of messages with nullable hasPrevious and hasNext flags and is serialized through
 * MessageListSerializer.
 */
package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MessageListSerializer::class)
internal data class MessageList(
    val messages: List<Message>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
) {
    companion object {
        /**
         * Only index 0 needs a shared serializer; the two flag slots are null because
         * MessageListSerializer supplies the Boolean serializers itself.
         */
        internal val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(Message.serializer()), null, null)
    }
}
