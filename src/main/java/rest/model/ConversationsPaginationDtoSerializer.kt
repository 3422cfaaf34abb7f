/*
 * Converts a pagination object to and from any kotlinx.serialization format by hand, reading and
 * writing its single boolean "hasMore" element by index. The descriptor marks that element
 * optional, so deserialize accepts input without it and serialize may leave it out. Both methods
 * open and close one structure around the element.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ConversationsPaginationDtoSerializer : GeneratedSerializer<ConversationsPaginationDto> {
    /**
     * The true flag marks hasMore as optional. Index 0 here is the index that the decode and
     * encode calls below use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.ConversationsPaginationDto", this, 1).apply {
        addElement("hasMore", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): ConversationsPaginationDto {
        // Optional field: stays false when absent from the input
        var hasMore = false

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                // Any index other than DECODE_DONE or 0 ends decoding with UnknownFieldException
                // instead of being skipped.
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        hasMore = decodeBooleanElement(descriptor, 0)
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        return ConversationsPaginationDto(
            0x1, hasMore
        )
    }

    override fun serialize(encoder: Encoder, value: ConversationsPaginationDto) {
        encoder.beginStructure(descriptor).run {
            // False is written only when the encoder asks for defaults, while true is always
            // written. For example, hasMore = false with default-skipping output gives an empty
            // object.
            if (shouldEncodeElementDefault(descriptor, 0) || value.hasMore) {
                encodeBooleanElement(descriptor, 0, value.hasMore)
            }
            endStructure(descriptor)
        }
    }
}
