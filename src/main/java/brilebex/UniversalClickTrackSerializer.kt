/*
 * Reads and writes UniversalClickTrackPayload as a three-element structure. meta_data and
 * tracking_data are required nested objects decoded by their own serializers, and debug_meta is an
 * optional, nullable JSON object. Deserialization records each element in a bit mask but requires
 * only the first two bits, so an absent debug_meta stays null. Serialization always writes the two
 * nested objects. It writes debug_meta only when the value is non-null or the format asks for
 * default values to be encoded.
 */
package brilebex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object UniversalClickTrackSerializer : GeneratedSerializer<UniversalClickTrackPayload> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.campaigns.core.internal.model.ulink.UniversalClickTrackPayload", this, 3)
            .also { descriptor ->
                descriptor.addElement("meta_data", isOptional = false)
                descriptor.addElement("tracking_data", isOptional = false)
                // Marked optional so that decoding accepts input without debug_meta and the
                // encoder may treat it as a default.
                descriptor.addElement("debug_meta", isOptional = true)
            }

    /**
     * The third serializer is nullable to match the nullable debug_meta element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UniversalClickTrackMetaDataSerializer,
        BrileBexClickTrackDataSerializer,
        JsonObject.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): UniversalClickTrackPayload {
        val input = decoder.beginStructure(descriptor)

        var metaData: UniversalClickTrackMetaData? = null
        var trackingData: BrileBexClickTrackData? = null
        // Starts at null, the same value the data class uses when debug_meta is absent.
        var debugMeta: JsonObject? = null

        var shouldContinue = true
        var index = 0
        while (shouldContinue) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                0 -> {
                    metaData = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = UniversalClickTrackMetaDataSerializer,
                        previousValue = metaData
                    )
                    index = index or 0x1
                }
                1 -> {
                    // Required keys inside tracking_data are enforced by
                    // BrileBexClickTrackDataSerializer, so a tracking_data object missing
                    // timestamp fails there.
                    trackingData = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = BrileBexClickTrackDataSerializer,
                        previousValue = trackingData
                    )
                    index = index or 0x2
                }
                2 -> {
                    // The nullable decode accepts an explicit JSON null as well as an object.
                    debugMeta = input.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = JsonObject.serializer(),
                        previousValue = debugMeta
                    )
                    // Bit 0x4 is recorded but never required by the check below.
                    index = index or 0x4
                }
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        input.endStructure(descriptor)

        // meta_data and tracking_data are required
        if ((index and 0x3) != 0x3) {
            // Example: meta_data and debug_meta present but no tracking_data gives mask 0x5; 0x5
            // and 0x3 is 0x1, so this throws.
            throwMissingFieldException(index, 0x3, descriptor)
        }

        requireNotNull(metaData)
        requireNotNull(trackingData)

        return UniversalClickTrackPayload(
            metaData = metaData,
            trackingData = trackingData,
            debugMeta = debugMeta
        )
    }

    override fun serialize(encoder: Encoder, value: UniversalClickTrackPayload) {
        val output = encoder.beginStructure(descriptor)

        val debugMeta = value.debugMeta

        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = UniversalClickTrackMetaDataSerializer,
            value = value.metaData
        )

        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = BrileBexClickTrackDataSerializer,
            value = value.trackingData
        )


        // Example: with a null debugMeta and a format that does not encode defaults, debug_meta is
        // omitted; a non-null value is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || debugMeta != null) {
            output.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = JsonObject.serializer(),
                value = debugMeta
            )
        }

        output.endStructure(descriptor)
    }
}
