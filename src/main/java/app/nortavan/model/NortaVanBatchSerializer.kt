/*
 * Converts NortaVanBatch to and from a four-field structure keyed campaignId, moe_cid_attr, events
 * and campaign_path_android. The first three are required, and the path is optional with a default
 * of null. Decoding reads fields in any order, sets one mask bit per field index and checks only
 * the three required bits, so an absent path leaves campaignPath null. Encoding writes fields in
 * index order and skips the path when it is null, unless the encoder asks for defaults.
 */
package app.nortavan.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import od.JsonObjectSerializer

internal object NortaVanBatchSerializer : GeneratedSerializer<NortaVanBatch> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.nortavan.NortaVanBatch", this, 4).apply {
            addElement("campaignId", false)
            // The wire key moe_cid_attr maps to campaignAttributes; the element names are the keys
            // a format sees, not the property names.
            addElement("moe_cid_attr", false)
            addElement("events", false)
            // Passing true marks this element optional, which lets decoding finish without it.
            addElement("campaign_path_android", true)
        }

    /**
     * Slot 3 is wrapped with nullable so that the descriptor reports the path may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = NortaVanBatch.serializers
        return arrayOf(
            StringSerializer,
            JsonObjectSerializer,
            childSerializers[2]!!.value,
            JsonObjectSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): NortaVanBatch {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDesc)
        val childSerializers = NortaVanBatch.serializers
        var flag = true
        // Mask bits are 1 for campaignId, 2 for campaignAttributes, 4 for events and 8 for
        // campaignPath.
        var i = 0
        var campaignId: String? = null
        var campaignAttributes: JsonObject? = null
        var events: List<NortaVanEvent>? = null
        var campaignPaths2: JsonObject? = null
        while (flag) {
            val w = beginStructure.decodeElementIndex(serialDesc)
            if (w == -1) {
                flag = false
            } else if (w == 0) {
                campaignId = beginStructure.decodeStringElement(
                    descriptor = serialDesc,
                    index = 0
                )
                i = i or 1
            } else if (w == 1) {
                // If the same key repeats, previousValue hands the decoder the object decoded
                // earlier.
                campaignAttributes = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 1,
                    deserializer = JsonObjectSerializer,
                    previousValue = campaignAttributes
                ) as JsonObject?
                i = i or 2
            } else if (w == 2) {
                // Uses slot 2 of NortaVanBatch.serializers, which must stay non-null.
                events = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 2,
                    deserializer = childSerializers[2]!!.value,
                    previousValue = events
                ) as List<NortaVanEvent>?
                i = i or 4
            } else if (w == 3) {
                // The nullable variant accepts an explicit null for the path as well as an object.
                campaignPaths2 = beginStructure.decodeNullableSerializableElement(
                    descriptor = serialDesc,
                    index = 3,
                    deserializer = JsonObjectSerializer,
                    previousValue = campaignPaths2
                ) as JsonObject?
                i = i or 8
            } else throw UnknownFieldException(w)
        }
        beginStructure.endStructure(serialDesc)
        // Fail when a required field was absent
        if (7 != (i and 7)) {
            // Example: campaignId, moe_cid_attr and campaign_path_android present but no events
            // gives a mask of 11; 11 and 7 is 3, so events is reported missing, while the path bit
            // 8 is ignored.
            throwMissingFieldException(i, 7, serialDesc)
        }
        // The !! on the three required values cannot throw once the mask check has passed, and
        // campaignPath stays null when its key was absent.
        return NortaVanBatch(
            campaignId = campaignId!!,
            campaignAttributes = campaignAttributes!!,
            events = events!!,
            campaignPath = campaignPaths2
        )
    }

    override fun serialize(encoder: Encoder, value: NortaVanBatch) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDesc)
        val childSerializers = NortaVanBatch.serializers
        beginStructure.encodeStringElement(
            descriptor = serialDesc,
            index = 0,
            value = value.campaignId
        )
        beginStructure.encodeSerializableElement(
            descriptor = serialDesc,
            index = 1,
            serializer = JsonObjectSerializer,
            value = value.campaignAttributes
        )
        // Unchecked cast; it holds only while slot 2 serializes List<NortaVanEvent>.
        beginStructure.encodeSerializableElement(
            descriptor = serialDesc,
            index = 2,
            serializer = childSerializers[2]!!.value as KSerializer<List<NortaVanEvent>>,
            value = value.events
        )
        // The optional path is written when defaults are encoded or when it is set
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || value.campaignPath != null
        ) {
            // When defaults are encoded and the path is null, an explicit null is written for
            // campaign_path_android.
            beginStructure.encodeNullableSerializableElement(
                descriptor = serialDesc,
                index = 3,
                serializer = JsonObjectSerializer,
                value = value.campaignPath
            )
        }
        beginStructure.endStructure(serialDesc)
    }
}
