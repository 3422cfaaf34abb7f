/*
 * Reads and writes BrileBexClickDebugMetaData as a two-element structure, with r_c as an Int and
 * r_r as a JsonArray. The descriptor, childSerializers and both methods all address the elements
 * by the same indices, 0 and 1, so they must be changed together. Decoding loops over whatever
 * keys the input holds and records each seen element in a bit mask. It rejects input that lacks
 * either element.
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
import kotlinx.serialization.json.JsonArray

@OptIn(InternalSerializationApi::class)
internal object BrileBexClickDebugMetaDataSerializer : GeneratedSerializer<BrileBexClickDebugMetaData> {

    /**
     * The order of the addElement calls fixes the indices: r_c is 0 and r_r is 1.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.campaigns.core.internal.model.ulink.BrileBexClickDebugMetaData", this, 2)
            .also { descriptor ->
                descriptor.addElement("r_c", isOptional = false)
                descriptor.addElement("r_r", isOptional = false)
            }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        JsonArray.serializer()
    )

    override fun deserialize(decoder: Decoder): BrileBexClickDebugMetaData {
        val input = decoder.beginStructure(descriptor)

        // Zero is only a placeholder; the mask check below rejects input that never set it.
        var retryCount = 0
        var retryReason: JsonArray? = null

        var shouldContinue = true
        var index = 0

        while (shouldContinue) {
            when (val elementIndex = input.decodeElementIndex(descriptor)) {
                0 -> {
                    retryCount = input.decodeIntElement(descriptor, 0)
                    // Bit 0x1 marks r_c as seen and bit 0x2 marks r_r; a repeated key simply
                    // overwrites the earlier value.
                    index = index or 0x1
                }
                1 -> {
                    retryReason = input.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = JsonArray.serializer(),
                        previousValue = retryReason
                    )
                    index = index or 0x2
                }
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                else -> throw UnknownFieldException(elementIndex)
            }
        }

        input.endStructure(descriptor)

        // both elements are required
        if ((index and 0x3) != 0x3) {
            // Example: input holding only r_c leaves the mask at 0x1, and 0x1 and 0x3 is 0x1, so
            // this throws naming r_r as missing.
            throwMissingFieldException(index, 0x3, descriptor)
        }
        // Cannot fail after the mask check; it gives the constructor a non-null retryReason.
        requireNotNull(retryReason)

        return BrileBexClickDebugMetaData(
            retryCount = retryCount,
            retryReason = retryReason
        )
    }

    override fun serialize(encoder: Encoder, value: BrileBexClickDebugMetaData) {
        // Both elements are always written, in index order.
        val output = encoder.beginStructure(descriptor)

        output.encodeIntElement(
            descriptor = descriptor,
            index = 0,
            value = value.retryCount
        )

        output.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = JsonArray.serializer(),
            value = value.retryReason
        )

        output.endStructure(descriptor)
    }
}
