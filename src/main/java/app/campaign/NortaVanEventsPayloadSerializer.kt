/*
 * Converts NortaVanEventsPayload to and from its six serialized elements, and addresses each
 * element by a fixed index set in the descriptor. deserialize asks the decoder for element indices
 * until DECODE_DONE and stores each value. It sets one bit per index in a mask, then checks the
 * required bits before building the object. serialize writes the elements in index order and
 * leaves out campaign_path_android when it is null, unless the format encodes defaults. Descriptor
 * names, childSerializers entries and the when branches must stay aligned by position.
 */
package app.campaign

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object NortaVanEventsPayloadSerializer : GeneratedSerializer<NortaVanEventsPayload> {
    /**
     * Formats use the element names as keys. The Boolean flag marks an optional element, and only
     * index 3 is flagged, which matches the null default on campaignPath.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.NortaVanEventsPayload", this, 6).apply {
            addElement("campaignId", false)
            addElement("moe_cid_attr", false)
            addElement("events", false)
            addElement("campaign_path_android", true)
            addElement("query_params", false)
            addElement("meta", false)
        }

    /**
     * Returns one serializer per element in descriptor order. Index 3 is nullable so that an
     * explicit null for campaign_path_android is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            JsonObject.serializer(),
            JsonArray.serializer(),
            JsonObject.serializer().nullable,
            JsonObject.serializer(),
            NortaVanMetaDataSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): NortaVanEventsPayload {
        val descriptor: SerialDescriptor = this.descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit mask of the elements read so far: element index n sets bit 1 shl n, so 0x01 is
        // campaignId and 0x20 is meta.
        var seen = 0
        var campaignId: String? = null
        var cidAttributes: JsonObject? = null
        var events: JsonArray? = null
        var campaignPath: JsonObject? = null
        var queryParams: JsonObject? = null
        var meta: NortaVanMetaData? = null
        var done = false
        while (!done) {
            // Indices may arrive in any order, and a repeated index overwrites the earlier value,
            // which is also passed back to the decode call as the previous value.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                }

                0 -> {
                    campaignId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    cidAttributes = composite.decodeSerializableElement(descriptor, 1, JsonObject.serializer(), cidAttributes)
                    seen = seen or 2
                }

                2 -> {
                    events = composite.decodeSerializableElement(descriptor, 2, JsonArray.serializer(), events)
                    seen = seen or 4
                }

                3 -> {
                    // Decoding an explicit null still sets bit 8, but that bit is not part of the
                    // required mask, so its presence never matters.
                    campaignPath = composite.decodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), campaignPath) as JsonObject?
                    seen = seen or 8
                }

                4 -> {
                    queryParams = composite.decodeSerializableElement(descriptor, 4, JsonObject.serializer(), queryParams)
                    seen = seen or 0x10
                }

                5 -> {
                    meta = composite.decodeSerializableElement(descriptor, 5, NortaVanMetaDataSerializer, meta)
                    seen = seen or 0x20
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Every element except campaign_path_android is required.
        if (0x37 != (seen and 0x37)) {
            // 0x37 is 0x01, 0x02, 0x04, 0x10 and 0x20 combined, leaving out 0x08. For example,
            // input without meta gives seen = 0x1F, and 0x1F and 0x37 is 0x17, so this call
            // reports the missing element.
            throwMissingFieldException(seen, 0x37, descriptor)
        }
        // The non-null assertions cannot fail here, because each bit is set only after its value
        // is assigned, and the mask check throws if any required value is missing.
        return NortaVanEventsPayload(
            campaignId!!,
            cidAttributes!!,
            events!!,
            campaignPath,
            queryParams!!,
            meta!!,
        )
    }

    /**
     * Elements are written in descriptor index order. Every element is always written except index
     * 3.
     */
    override fun serialize(encoder: Encoder, value: NortaVanEventsPayload) {
        val descriptor: SerialDescriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)

        output.encodeStringElement(descriptor, 0, value.campaignId)
        output.encodeSerializableElement(descriptor, 1, JsonObject.serializer(), value.cidAttributes)
        output.encodeSerializableElement(descriptor, 2, JsonArray.serializer(), value.events)

        // A null campaignPath is written only when the format encodes defaults. Otherwise the key
        // is omitted, and decoding restores the null default.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.campaignPath != null) {
            output.encodeNullableSerializableElement(descriptor, 3, JsonObject.serializer(), value.campaignPath)
        }
        output.encodeSerializableElement(descriptor, 4, JsonObject.serializer(), value.queryParams)
        output.encodeSerializableElement(descriptor, 5, NortaVanMetaDataSerializer, value.meta)
        output.endStructure(descriptor)
    }
}
