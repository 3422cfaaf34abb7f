/*
 * Converts NortaVanMetaData to and from two required string elements, appState and request_time.
 * deserialize records each decoded index in a bit mask and throws a missing-field error unless
 * both bits are set. serialize always writes both elements in index order, so the output is always
 * complete.
 */
package app.campaign

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object NortaVanMetaDataSerializer : GeneratedSerializer<NortaVanMetaData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.NortaVanMetaData", this, 2).apply {
            addElement("appState", false)
            addElement("request_time", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): NortaVanMetaData {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 marks appState and bit 2 marks request_time. A repeated key overwrites the earlier
        // value but sets the same bit.
        var seen = 0
        var appState: String? = null
        var requestTime: String? = null
        var done = false
        while (!done) {
            // Any index other than 0, 1 or DECODE_DONE raises UnknownFieldException, so the
            // descriptor and these branches must list the same elements.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    appState = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    requestTime = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required.
        if (3 != (seen and 3)) {
            // With only appState present, seen is 1, and 1 and 3 is 1, not 3, so this call reports
            // request_time as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both assertions hold because the mask check above guarantees that both values were
        // assigned.
        return NortaVanMetaData(
            appState!!,
            requestTime!!,
        )
    }

    override fun serialize(encoder: Encoder, value: NortaVanMetaData) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, value.appState)
        output.encodeStringElement(descriptor, 1, value.requestTime)
        output.endStructure(descriptor)
    }
}
