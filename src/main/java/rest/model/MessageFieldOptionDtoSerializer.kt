/*
 * Writes and reads MessageFieldOptionDto as a structure of two string elements, name at index 0
 * and label at index 1. deserialize gathers elements in whatever order the decoder yields them
 * into nullable locals and a bit mask. It then passes the mask to the DTO's secondary constructor,
 * which throws a missing-field exception unless both bits (mask 3) are set.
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
object MessageFieldOptionDtoSerializer : GeneratedSerializer<MessageFieldOptionDto> {
    /**
     * The final 2 is the element count and must match the two addElement calls. Their order fixes
     * the indices used by serialize, deserialize and childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MessageFieldOptionDto", this, 2).apply {
        addElement("name", false)
        addElement("label", false)
    }
    
    override fun serialize(encoder: Encoder, value: MessageFieldOptionDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeStringElement(descriptor, 1, value.label)
        output.endStructure(descriptor)
    }
    
    override fun deserialize(decoder: Decoder): MessageFieldOptionDto {
        var name: String? = null
        var label: String? = null
        // One bit per element that has been read
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            // A repeated key overwrites the earlier value and sets the same bit again.
            when(val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    name = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    label = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        return MessageFieldOptionDto(bitMask0, name, label)
    }
    
    /**
     * Must list serializers in descriptor index order, one per element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
