/*
 * Serializer for MessageList with three elements: the message list, hasPrevious and hasNext.
 * serialize writes them in index order, while deserialize accepts them in any order, marks each in
 * a bit mask and rejects input that is missing any of them. The messages serializer is read from
 * MessageList.serializers[0], so that array and this descriptor must agree on indices.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object MessageListSerializer : GeneratedSerializer<MessageList> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.MessageList", this, 3).apply {
            // All three elements are marked non-optional, so both flags must appear in the input
            // even though their values may be null.
            addElement("messages", false)
            addElement("hasPrevious", false)
            addElement("hasNext", false)
        }

    override fun serialize(encoder: Encoder, value: MessageList) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, MessageList.serializers[0] as KSerializer<List<Message>>, value.messages)
        // A null flag is encoded as an explicit null element rather than being skipped, which
        // keeps it present for the required check on decode.
        output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), value.hasPrevious)
        output.encodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), value.hasNext)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MessageList {
        // Bits 0x1, 0x2 and 0x4 record that messages, hasPrevious and hasNext were decoded.
        var seen1 = 0
        var messages = null as List<Message>?
        var hasPrevious = null as Boolean?
        var hasNext = null as Boolean?

        val input = decoder.beginStructure(descriptor)
        var shouldRead = true

        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldRead = false
                }
                0 -> {
                    messages = input.decodeSerializableElement(descriptor, index, MessageList.serializers[0] as KSerializer<List<Message>>, messages)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    // An explicit null sets the bit just as a value does, so a null flag passes
                    // the required check while an absent one fails it.
                    hasPrevious = input.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), hasPrevious)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    hasNext = input.decodeNullableSerializableElement(descriptor, index, Boolean.serializer(), hasNext)
                    seen1 = seen1 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // All three elements are required.
        if ((seen1 and 0x7) != 0x7) {
            // Example: input holding only messages and hasNext gives seen1 = 0x5, which differs
            // from 0x7, so decoding fails with hasPrevious reported as missing.
            throwMissingFieldException(seen1, 0x7, descriptor)
        }
        // Only messages is asserted non-null, and the flags are passed through as decoded,
        // possibly null.
        return MessageList(
            messages = messages!!,
            hasPrevious = hasPrevious,
            hasNext = hasNext,
        )
    }

    /**
     * The flag serializers are wrapped with nullable so that the reported element serializers
     * match the nullable encoding used in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        MessageList.serializers[0] as KSerializer<*>,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable,
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
