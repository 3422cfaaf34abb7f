/*
 * Converts TestCampaignRequest, whose only element, identifiers, is both optional and nullable.
 * deserialize loops until DECODE_DONE and keeps the last decoded value. It needs no missing-field
 * mask, because an absent key simply leaves identifiers null. serialize omits the key when the
 * value is null, unless the format is set to encode defaults.
 */
package app.campaign

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TestCampaignRequestSerializer : GeneratedSerializer<TestCampaignRequest> {
    /**
     * The single element is flagged optional, so input with no identifiers key, such as an empty
     * JSON object, still decodes.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.TestCampaignRequest", this, 1).apply { addElement("identifiers", true) }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            JsonObject.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TestCampaignRequest {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Starts at null so that input without the key yields TestCampaignRequest(null), which
        // matches the constructor default.
        var identifiers: JsonObject? = null
        var done = false
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    // An explicit null in the input is accepted and stored as null. A repeated key
                    // replaces the earlier value.
                    identifiers = composite.decodeNullableSerializableElement(descriptor, 0, JsonObject.serializer(), identifiers) as JsonObject?
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return TestCampaignRequest(identifiers)
    }

    override fun serialize(encoder: Encoder, value: TestCampaignRequest) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)

        // For example, a null identifiers with default encoding off writes an empty object. With
        // default encoding on, the key is written with a null value.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.identifiers != null) {
            output.encodeNullableSerializableElement(descriptor, 0, JsonObject.serializer(), value.identifiers)
        }
        output.endStructure(descriptor)
    }
}
