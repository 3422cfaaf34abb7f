/*
 * Encodes and decodes GeoLocation as a two-element structure of latitude and longitude doubles.
 * serialize writes the elements at indices 0 and 1. deserialize reads the indices the decoder
 * reports, keeps each value, and passes a bitmask of the fields it saw to GeoLocation's
 * constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package moe.welrolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [GeoLocation]. */
object GeoLocationSerializer : GeneratedSerializer<GeoLocation> {
    /**
     * Both elements are marked non-optional. Their indices 0 and 1 must match serialize,
     * deserialize and the order in childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.model.GeoLocation",
        this,
        2
    ).apply {
        addElement("latitude", false)
        addElement("longitude", false)
    }

    override fun serialize(encoder: Encoder, value: GeoLocation) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(descriptor, 0, value.latitude)
        composite.encodeDoubleElement(descriptor, 1, value.longitude)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GeoLocation {
        // Bit 1 marks latitude and bit 2 marks longitude. Input containing only latitude ends with
        // a mask of 1; input with both ends with 3.
        var bitMask = 0
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var continueLoop = true
        var dResult = 0.0
        var longitude = 0.0
        // Elements may arrive in any order. The loop stops at DECODE_DONE, and any index other
        // than 0 or 1 throws UnknownFieldException.
        while (continueLoop) when (val elementIndex = composite.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> continueLoop = false
            0 -> {
                dResult = composite.decodeDoubleElement(descriptor, 0)
                bitMask = bitMask or 1
            }
            1 -> {
                longitude = composite.decodeDoubleElement(descriptor, 1)
                bitMask = bitMask or 2
            }
            else -> throw UnknownFieldException(elementIndex)
        }
        composite.endStructure(descriptor)
        // A field that was never decoded is passed as 0.0, and its bit is clear in the mask.
        return GeoLocation(bitMask, dResult, longitude)
    }

    /**
     * The order of these serializers follows the element indices: latitude first, then longitude.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(DoubleSerializer, DoubleSerializer)
    }
}
