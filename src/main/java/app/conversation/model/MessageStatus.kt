package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * The delivery state of a message. Element 0 of every subclass is "statusType".
 */
@Serializable
sealed class MessageStatus(val statusType: StatusType?) {

    /**
     * The form some subclasses call; [seen] is not used.
     */
    constructor(statusType: StatusType?, @Suppress("UNUSED_PARAMETER") seen: Int) : this(statusType)

    companion object {

        /**
         * Writes the inherited "statusType" element (index 0) of [self].
         */
        fun writeSelf(self: MessageStatus, output: CompositeEncoder, descriptor: SerialDescriptor) {
            output.encodeSerializableElement(descriptor, 0, StatusType.serializer().nullable, self.statusType)
        }

        fun `write$Self`(self: MessageStatus, output: CompositeEncoder, descriptor: SerialDescriptor) =
            writeSelf(self, output, descriptor)
    }
}

/** SerializerProvider's sealed serializer of a message's statuses (kind 10), which the kit's store writes them with. */
@Suppress("UNCHECKED_CAST")
object MessageStatusSerializer : KSerializer<MessageStatus> by (SerializerProvider(10).invoke() as KSerializer<MessageStatus>)
