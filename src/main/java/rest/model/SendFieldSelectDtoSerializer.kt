/*
 * Converts SendFieldSelectDto to and from kotlinx.serialization formats by hand, using a
 * descriptor with two required, non-null string elements: name at 0 and label at 1. deserialize
 * reads whatever indices the decoder yields, tracks the fields it has seen in a bit mask, and
 * refuses to build the object unless both are present. serialize writes the two strings in index
 * order.
 */
package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object SendFieldSelectDtoSerializer : GeneratedSerializer<SendFieldSelectDto> {
    /**
     * Set once in init; its element order must match childSerializers and the indices used when
     * decoding and encoding.
     */
    override val descriptor: SerialDescriptor
        
    init {
        val pluginClass = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto", this, 2)
        pluginClass.addElement("name", false)
        pluginClass.addElement("label", false)
        descriptor = pluginClass
    }

    /**
     * Plain, not nullable, string serializers, in element-index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): SendFieldSelectDto {
        // Bit 0 marks name as read and bit 1 marks label; for example, input with only label
        // leaves 0b10.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        val input = decoder.beginStructure(descriptor)
        var index: Int
        var tryingToReadField = true
        while (tryingToReadField) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    tryingToReadField = false
                }

                0 -> {
                    // Reads the value as a non-null string, unlike LocationDtoSerializer, which
                    // accepts null.
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }

                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Both fields are required
        if ((bitMask0 and 0b11) != 0b11) throwMissingFieldException(bitMask0, 0b11, descriptor)
        // The !! operators cannot fail here, because throwMissingFieldException throws whenever
        // either bit is clear, so both locals have been assigned.
        return SendFieldSelectDto(local0!!, local1!!)
    }

    override fun serialize(encoder: Encoder, value: SendFieldSelectDto) {
        val output = encoder.beginStructure(descriptor)
        // Writes name, then label, matching the descriptor order.
        output.encodeStringElement(descriptor, 0, value.name)
        output.encodeStringElement(descriptor, 1, value.label)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
