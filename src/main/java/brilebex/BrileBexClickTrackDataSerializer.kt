/*
 * Reads and writes BrileBexClickTrackData as a structure of two required elements: moeq as a
 * string at index 0 and timestamp as a Long at index 1. Each decoded element sets its own bit in a
 * mask. Once the decoder reports it is done, any unset required bit makes decoding throw.
 * Serialization writes both elements in index order.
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
internal object BrileBexClickTrackDataSerializer : GeneratedSerializer<BrileBexClickTrackData> {

    /**
     * The order of the addElement calls defines the indices that childSerializers, deserialize and
     * serialize rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickTrackData", this, 2)
            .also { descriptor ->
                descriptor.addElement("moeq", isOptional = false)
                descriptor.addElement("timestamp", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Long.serializer()
    )

    override fun deserialize(decoder: Decoder): BrileBexClickTrackData {
        val input = decoder.beginStructure(descriptor)

        var campaignInfo : String? = null
        // 0L is only a placeholder; a missing timestamp is caught by the mask check, not accepted
        // as zero.
        var clickTimestamp = 0L

        var shouldContinue = true
        var index = 0
        while (shouldContinue) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                0 -> {
                    campaignInfo = input.decodeStringElement(
                        descriptor = descriptor,
                        index = 0
                    )
                    // Bits: 0x1 for moeq and 0x2 for timestamp; a duplicated key overwrites the
                    // earlier value without error.
                    index = index or 0x1
                }
                1 -> {
                    clickTimestamp = input.decodeLongElement(descriptor,1)
                    index = index or 0x2
                }
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        input.endStructure(descriptor)

        // both elements are required
        if ((index and 0x3) != 0x3) {
            // Example: input with only moeq gives mask 0x1, and 0x1 and 0x3 is 0x1, so this throws
            // reporting timestamp as missing.
            throwMissingFieldException(index, 0x3, descriptor)
        }
        // Narrows campaignInfo to non-null for the constructor; the mask check already ensures it
        // was decoded.
        requireNotNull(campaignInfo)

        return BrileBexClickTrackData(
            campaignInfo = campaignInfo,
            clickTimestamp = clickTimestamp
        )
    }

    override fun serialize(encoder: Encoder, value: BrileBexClickTrackData) {
        val output = encoder.beginStructure(descriptor)

        output.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.campaignInfo
        )

        output.encodeLongElement(
            descriptor = descriptor,
            index = 1,
            value = value.clickTimestamp
        )

        output.endStructure(descriptor)
    }
}
