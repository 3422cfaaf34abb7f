/*
 * Converts EventValue to and from any kotlinx.serialization format by hand, in the shape of a
 * plugin-generated serializer. The descriptor fixes six required string elements at indices 0 to
 * 5. serialize writes them in that order. deserialize takes them in whatever order the decoder
 * reports, records each in a bit mask, and builds the value only once all six are present.
 */
package analytics.model2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ValueSerializer : GeneratedSerializer<EventValue> {
    /**
     * The indices given here in addElement order are the ones deserialize and serialize use; false
     * marks each element as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.analyticskit.android.model.Value", this, 6).apply {
            addElement("operatingSystemVersion", false)
            addElement("channelName", false)
            addElement("conversationType", false)
            addElement("device", false)
            addElement("userType", false)
            addElement("source", false)
        }

    /**
     * One String serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers: Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
        return serializers
    }

    /**
     * Bit k of i is set when element k is read, so a fully read object gives i = 63 (binary
     * 111111).
     */
    override fun deserialize(decoder: Decoder): EventValue {
        var operatingSystemVersion: String? = null
        var channelName: String? = null
        var conversationType: String? = null
        var device: String? = null
        var userType: String? = null
        var source: String? = null

        val beginStructure = decoder.beginStructure(descriptor)
        var i = 0
        var shouldDecode = true

        while (shouldDecode) {
            // -1 means no elements remain; formats may report indices in any order, and a repeated
            // index overwrites the earlier value.
            val n = beginStructure.decodeElementIndex(descriptor)
            when (n) {
                -1 -> shouldDecode = false
                0 -> {
                    operatingSystemVersion = beginStructure.decodeStringElement(descriptor, 0)
                    // For example, reading indices 0 and 3 leaves i = 1 | 8 = 9.
                    i = i or 1
                }

                1 -> {
                    channelName = beginStructure.decodeStringElement(descriptor, 1)
                    i = i or 2
                }

                2 -> {
                    conversationType = beginStructure.decodeStringElement(descriptor, 2)
                    i = i or 4
                }

                3 -> {
                    device = beginStructure.decodeStringElement(descriptor, 3)
                    i = i or 8
                }

                4 -> {
                    userType = beginStructure.decodeStringElement(descriptor, 4)
                    i = i or 16
                }

                5 -> {
                    source = beginStructure.decodeStringElement(descriptor, 5)
                    i = i or 32
                }

                else -> throw UnknownFieldException(n)
            }
        }

        // Must come after the loop, so the decoder closes the structure before any missing-field
        // error is thrown.
        beginStructure.endStructure(descriptor)
        // All six elements are required; fail if any of them was not read.
        if (63 != (i and 0x3f)) {
            // If only source is absent, i = 31, and bit 5 marks the missing field in the
            // exception.
            throwMissingFieldException(i, 63, descriptor)
        }
        // The mask check above ensures every variable was assigned, so these !! assertions do not
        // throw.
        return EventValue(
            operatingSystemVersion!!,
            channelName!!,
            conversationType!!,
            device!!,
            userType!!,
            source!!,
        )
    }

    /**
     * Writes all six elements in descriptor order, each with the index deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: EventValue) {
        val beginCollection = encoder.beginStructure(descriptor)
        with(value) {
            beginCollection.encodeStringElement(descriptor, 0, operatingSystemVersion)
            beginCollection.encodeStringElement(descriptor, 1, channelName)
            beginCollection.encodeStringElement(descriptor, 2, conversationType)
            beginCollection.encodeStringElement(descriptor, 3, device)
            beginCollection.encodeStringElement(descriptor, 4, userType)
            beginCollection.encodeStringElement(descriptor, 5, source)
        }

        beginCollection.endStructure(descriptor)
    }

    /**
     * EventValue is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
