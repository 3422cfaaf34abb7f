/*
 * Reads and writes ConversationsPagination as a two-element structure: the list "conversations" at
 * index 0 and the Boolean "hasMore" at index 1. Both elements are marked required. deserialize
 * accepts the keys in any order, marks each one found in a bitmask, and leaves it to the class's
 * decoding constructor to reject input where either is missing. serialize always writes both
 * elements, so its output meets that rule. The list serializer comes from
 * ConversationsPagination.serializers[0], and BooleanSerializer is used directly for the flag.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.conversation.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ConversationsPaginationSerializer : GeneratedSerializer<ConversationsPagination> {
    override val descriptor: SerialDescriptor

    init {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.ConversationsPagination", this, 2)
        serialDescriptor.addElement("conversations", false)
        serialDescriptor.addElement("hasMore", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The non-null assertion holds because slot 0 is always set. Slot 1 is null, so
        // BooleanSerializer is supplied here instead.
        return arrayOf(ConversationsPagination.serializers[0]!!, BooleanSerializer)
    }

    override fun deserialize(coder: Decoder): ConversationsPagination {
        val descriptor = this.descriptor
        val decoder: CompositeDecoder = coder.beginStructure(descriptor)
        val serializers = ConversationsPagination.serializers

        var conversations: List<*>? = null
        var element = 0
        // false is only a placeholder. If "hasMore" is absent, bit 1 stays clear and the
        // constructor throws, so this value never reaches a built object.
        var hasMore = false
        var endOfElemen = true

        while (endOfElemen) {
            val decodeElementIndex = decoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> endOfElemen = false
                0 -> {
                    conversations = decoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as DeserializationStrategy<List<*>>,
                        conversations
                    )
                    // The bits are or-ed, so key order does not matter. For example, reading
                    // hasMore first and then conversations gives 2 and then 3.
                    element = element or 1
                }
                1 -> {
                    hasMore = decoder.decodeBooleanElement(descriptor, 1)
                    element = element or 2
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder.endStructure(descriptor)

        // The full mask 3 means both elements arrived. Any other value makes the constructor raise
        // a missing-field error.
        return ConversationsPagination(element, conversations, hasMore)
    }

    override fun serialize(encoder: Encoder, value: ConversationsPagination) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
            descriptor,
            0,
            ConversationsPagination.serializers[0] as SerializationStrategy<List<*>>,
            value.conversations
        )
        // The flag is written after the list, in index order, and is never skipped, even when it
        // is false.
        output.encodeBooleanElement(descriptor, 1, value.hasMore)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
