/*
 * Converts NortaVanMeta to and from a structure with four required keys: campaignId, moe_cid_attr,
 * session_start_time and test_inapp_version. For three fields the wire keys differ from the
 * property names, so renaming a property leaves the output unchanged, but editing an addElement
 * string changes it. Decoding reads fields in any order, records each one in a mask, and fails
 * unless all four are present; encoding writes them in index order. All child serializers are
 * fixed objects, so no companion slot table is involved.
 */
package app.nortavan.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import od.JsonObjectSerializer

internal object NortaVanMetaSerializer : GeneratedSerializer<NortaVanMeta> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.nortavan.NortaVanMeta", this, 4).apply {
            addElement("campaignId", false)
            // The key moe_cid_attr maps to campaignAttributes, session_start_time to
            // sessionStartTime, and test_inapp_version, below, to nortaVanVersion.
            addElement("moe_cid_attr", false)
            addElement("session_start_time", false)
            addElement("test_inapp_version", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 2 uses LongSerializer, matching the decodeLongElement and encodeLongElement calls
        // for the session start time.
        return arrayOf(StringSerializer, JsonObjectSerializer, LongSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): NortaVanMeta {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDesc)
        var flag = true
        var i = 0
        var campaignId: String? = null
        var campaignAttributes: JsonObject? = null
        // Unlike the other fields this is a primitive that starts at 0, so its value cannot show
        // whether it was absent; only bit 4 of the mask tells whether it was read.
        var sessionStartTime = 0L
        var nortaVanVersion: String? = null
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
                // When moe_cid_attr repeats, previousValue lets the decoder see the object already
                // decoded.
                campaignAttributes = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 1,
                    deserializer = JsonObjectSerializer,
                    previousValue = campaignAttributes
                ) as JsonObject?
                i = i or 2
            } else if (w == 2) {
                sessionStartTime = beginStructure.decodeLongElement(
                    descriptor = serialDesc,
                    index = 2
                )
                i = i or 4
            } else if (w == 3) {
                nortaVanVersion = beginStructure.decodeStringElement(
                    descriptor = serialDesc,
                    index = 3
                )
                i = i or 8
            } else throw UnknownFieldException(w)
        }
        beginStructure.endStructure(serialDesc)
        // Fail when a required field was absent
        if (15 != (i and 15)) {
            // Example: without session_start_time the mask is 11; 11 and 15 is 11, so the
            // missing-field error names that key instead of building a meta with a time of 0.
            throwMissingFieldException(i, 15, serialDesc)
        }
        // sessionStartTime needs no !! because it is non-null; the check above is what keeps a
        // default 0 out.
        return NortaVanMeta(
            campaignId = campaignId!!,
            campaignAttributes = campaignAttributes!!,
            sessionStartTime = sessionStartTime,
            nortaVanVersion = nortaVanVersion!!
        )
    }

    override fun serialize(encoder: Encoder, value: NortaVanMeta) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDesc)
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
        beginStructure.encodeLongElement(
            descriptor = serialDesc,
            index = 2,
            value = value.sessionStartTime
        )
        beginStructure.encodeStringElement(
            descriptor = serialDesc,
            index = 3,
            value = value.nortaVanVersion
        )
        beginStructure.endStructure(serialDesc)
    }
}
