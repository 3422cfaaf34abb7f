/*
 * Reads and writes a latitude/longitude pair as two required double elements named "lat" and
 * "long". Deserialize records each element in a bit mask and rejects input that lacks either one.
 * Serialize writes both in index order, taking the second value from the lng property.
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object CoordinatesDtoSerializer : GeneratedSerializer<CoordinatesDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.CoordinatesDto", this, 2).apply {
        addElement("lat", false)
        addElement("long", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Double.serializer(), Double.serializer())

    override fun deserialize(decoder: Decoder): CoordinatesDto {
        var bitMask0 = 0
        // The zero starting values are placeholders, since the mask check below rejects any input
        // that leaves either one unset.
        var lat = 0.0
        var `long` = 0.0

        decoder.beginStructure(descriptor).run {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        lat = decodeDoubleElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x0001
                    }
                    1 -> {
                        `long` = decodeDoubleElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x0002
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
            endStructure(descriptor)
        }

        // Every required field must have been read
        if ((bitMask0 and 0x3) != 0x3) {
            throwMissingFieldException(bitMask0, 0x3, descriptor)
        }
        // Only bits 0x1 and 0x2 can be set and the check requires both, so the mask passed as the
        // first constructor argument is 0x3 here.
        return CoordinatesDto(
            bitMask0, lat,
            `long`
        )
    }

    override fun serialize(encoder: Encoder, value: CoordinatesDto) {
        encoder.beginStructure(descriptor).run {
            encodeDoubleElement(descriptor, 0, value.lat)
            // The output key stays "long" from the descriptor even though the property is named
            // lng.
            encodeDoubleElement(descriptor, 1, value.lng)
            endStructure(descriptor)
        }
    }
}
