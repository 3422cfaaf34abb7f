/*
 * Reads and writes BrileBexClickMetaData as a structure with one required string element,
 * requestId, at index 0. Decoding loops until the decoder reports it is done and sets the bit mask
 * when requestId appears. It throws if requestId never appeared. Serializing always writes the one
 * element.
 */
package brilebex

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
internal object BrileBexClickMetaDataSerializer : GeneratedSerializer<BrileBexClickMetaData> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickMetaData", this, 1)
            .also { descriptor ->
                descriptor.addElement("requestId", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): BrileBexClickMetaData {
        val input = decoder.beginStructure(descriptor)

        // Stays null until index 0 is decoded; if the requestId key repeats, the last value is
        // kept.
        var requestId : String? = null

        var shouldContinue = true
        var index = 0
        while (shouldContinue) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                0 -> {
                    requestId = input.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    // Plain assignment works here because 0x1 is the only bit this structure uses.
                    index = 0x1
                }
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        input.endStructure(descriptor)

        // requestId is required
        if ((index and 0x1) != 0x1) {
            // Example: an empty object leaves the mask at 0, and 0 and 0x1 is 0, so this throws
            // naming requestId.
            throwMissingFieldException(index, 0x1, descriptor)
        }
        // Only narrows the type for the constructor; the mask check has already proved the value
        // was set.
        requireNotNull(requestId)

        return BrileBexClickMetaData(
            requestId = requestId
        )
    }

    override fun serialize(encoder: Encoder, value: BrileBexClickMetaData) {
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.requestId
        )

        output.endStructure(descriptor)
    }
}
