/*
 * Writes and reads SendMessageResponseDto as a one-element structure whose only element, messages,
 * goes through SendMessageResponseDto.serializers[0]. deserialize loops over decoded element
 * indices, stores the list and sets bit 0x1. It then hands the mask to the DTO's secondary
 * constructor, which rejects a body where messages never appeared.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SendMessageResponseDtoSerializer : GeneratedSerializer<SendMessageResponseDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SendMessageResponseDto", this, 1).apply {
        addElement("messages", false)
    }
    
    override fun serialize(encoder: Encoder, value: SendMessageResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // The cast restores the element type of the wildcard-typed entry, which the suppression at
        // the object permits.
        output.encodeSerializableElement(descriptor, 0, SendMessageResponseDto.serializers[0] as KSerializer<List<MessageDto>>, value.messages)
        output.endStructure(descriptor)
    }
    
    override fun deserialize(decoder: Decoder): SendMessageResponseDto {
        var messages: List<MessageDto>? = null
        // One bit per element that has been read
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            when(val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // A repeated messages key replaces the earlier list instead of appending to
                    // it.
                    messages = input.decodeSerializableElement(descriptor, 0, SendMessageResponseDto.serializers[0], messages) as List<MessageDto>
                    bitMask0 = bitMask0 or 0x00000001
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // For example, an empty object leaves bitMask0 at 0. Since 0 and 1 is 0, not 1, the
        // constructor throws a missing-field exception.
        return SendMessageResponseDto(bitMask0, messages)
    }
    
    /**
     * Uses the same entry as serialize and deserialize, so a change to entry 0 applies to all
     * three.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SendMessageResponseDto.serializers[0])
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
