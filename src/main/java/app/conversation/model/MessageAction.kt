package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import zendesk.conversationkit.android.model.MessageActionType

/**
 * An action that a message offers (a link, a postback, a reply, ...). Element 0 of every subclass
 * is "messageActionType".
 */
@Serializable
sealed class MessageAction(
    @SerialName("messageActionType") val type: MessageActionType
) {
    abstract val id: String

    /**
     * Writes the inherited element 0 of this action.
     */
    fun write(output: CompositeEncoder, descriptor: SerialDescriptor) = writeSelf(this, output, descriptor)

    companion object {

        /**
         * Writes the inherited "messageActionType" element (index 0) of [self].
         */
        fun writeSelf(self: MessageAction, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeSerializableElement(descriptor, 0, MessageActionType.serializer(), self.type)
        }
    }
}

/** SerializerProvider's sealed serializer of a message's actions (kind 4), which the kit's store writes them with. */
@Suppress("UNCHECKED_CAST")
object MessageActionSerializer : KSerializer<MessageAction> by (SerializerProvider(4).invoke() as KSerializer<MessageAction>)
