/*
 * Converts LocationDto to and from any kotlinx.serialization format by hand. A descriptor built
 * once in init declares two elements, name at index 0 and address at index 1, and both deserialize
 * and serialize address the fields by those indices. deserialize accepts the elements in any order
 * the decoder yields them and records each one it sees in a bit mask. It builds the object only
 * after both bits are set. The descriptor, childSerializers and the encode and decode calls must
 * keep the same index order.
 */
package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object LocationDtoSerializer : GeneratedSerializer<LocationDto> {
    /**
     * Assigned exactly once in init, which runs when the object is first used, so every call sees
     * the same descriptor.
     */
    override val descriptor: SerialDescriptor
        
    init {
        val pluginClass = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.LocationDto", this, 2)
        // The false flag marks the element as not optional, which is why the mask check below
        // demands both fields even though their values may be null.
        pluginClass.addElement("name", false)
        pluginClass.addElement("address", false)
        descriptor = pluginClass
    }

    /**
     * Listed in element-index order; the nullable wrappers let formats describe each field as
     * accepting null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): LocationDto {
        // Bit 0 stands for name and bit 1 for address; a bit is set when the key is read, whatever
        // its value.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        val input = decoder.beginStructure(descriptor)
        var index: Int
        var tryingToReadField = true
        while (tryingToReadField) {
            // Returns the index of the next element present in the input, so keys may arrive in
            // any order; a repeated key overwrites the earlier value.
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    tryingToReadField = false
                }

                0 -> {
                    local0 = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    bitMask0 = bitMask0 or 0b1
                }

                1 -> {
                    local1 = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                    bitMask0 = bitMask0 or 0b10
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Both fields must be present, even when null
        if ((bitMask0 and 0b11) != 0b11) throwMissingFieldException(bitMask0, 0b11, descriptor)
        // Reached only with mask 0b11; for example, name null and address "x" gives
        // LocationDto(null, "x"), while input without address leaves 0b01 and throws.
        return LocationDto(local0, local1)
    }

    override fun serialize(encoder: Encoder, value: LocationDto) {
        val output = encoder.beginStructure(descriptor)
        // Writes name, then address, handing null values to the format unchanged.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.name)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.address)
        output.endStructure(descriptor)
    }

    /**
     * LocationDto has no type parameters, so no serializers are needed for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
