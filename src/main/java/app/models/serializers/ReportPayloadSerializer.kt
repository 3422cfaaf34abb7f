/*
 * Hand-written kotlinx.serialization serializer for ReportPayload with five indexed elements: view
 * count, view list, and optional meta, identifiers and device JSON. The descriptor,
 * childSerializers, serialize and deserialize must keep the same index order 0 to 4, since both
 * directions address elements by index. Nullable optional elements are written only when non-null
 * or when the format asks for defaults, and decoding fills locals in whatever order keys arrive
 * before building the payload.
 */
package app.models.serializers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonObject

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ReportPayloadSerializer : GeneratedSerializer<ReportPayload> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.moengage.core.internal.model.data.ReportPayload") {
            element("viewsCount", Int.serializer().descriptor)
            // Reuses the list serializer ReportPayload keeps at child index 1, so both classes
            // describe viewsInfo the same way.
            element("viewsInfo", ReportPayload.childSerializers[1].value.descriptor)
            element("meta", ReportMetaSerializer.nullable.descriptor, isOptional = true)
            element("identifiers", ReportIdentifiersSerializer.nullable.descriptor, isOptional = true)
            element("device", JsonObject.serializer().nullable.descriptor, isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        ReportPayload.childSerializers[1].value,
        ReportMetaSerializer.nullable,
        ReportIdentifiersSerializer.nullable,
        JsonObject.serializer().nullable
    )

    override fun serialize(encoder: Encoder, value: ReportPayload) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.viewsCount)
            // The shared serializer is not typed as a list serializer, so it is cast to the list
            // type; this unchecked cast is why the object suppresses UNCHECKED_CAST.
            encodeSerializableElement(
                descriptor, 1, ReportPayload.childSerializers[1].value as KSerializer<List<DeviceAttributeDataPoint>>, value.viewsInfo
            )
            // For example, a payload with meta null is written without a meta key unless the
            // format encodes defaults, in which case an explicit null is emitted.
            if (shouldEncodeElementDefault(descriptor, 2) || value.meta != null) encodeNullableSerializableElement(
                descriptor, 2, ReportMetaSerializer, value.meta
            )
            if (shouldEncodeElementDefault(descriptor, 3) || value.identifiers != null) encodeNullableSerializableElement(
                descriptor, 3, ReportIdentifiersSerializer, value.identifiers
            )
            if (shouldEncodeElementDefault(descriptor, 4) || value.device != null) encodeNullableSerializableElement(
                descriptor, 4, JsonObject.serializer(), value.device
            )
        }
    }

    override fun deserialize(decoder: Decoder): ReportPayload {
        return decoder.decodeStructure(descriptor) {
            var viewsCount: Int? = null
            var viewsInfo: List<DeviceAttributeDataPoint>? = null
            var meta: ReportMeta? = null
            var identifiers: ReportIdentifiers? = null
            var device: JsonObject? = null
            var idx: Int
            do {
                idx = decodeElementIndex(descriptor)
                when (idx) {
                    // DECODE_DONE ends the loop; any index outside 0 to 4 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> Unit
                    0 -> viewsCount = decodeIntElement(descriptor, 0)
                    // Passes the value already read as the previous value, which the decoder may
                    // use when the key appears twice.
                    1 -> viewsInfo = decodeSerializableElement(
                        descriptor, 1, ReportPayload.childSerializers[1].value as KSerializer<List<DeviceAttributeDataPoint>>, viewsInfo
                    )
                    2 -> meta = decodeNullableSerializableElement(
                        descriptor, 2, ReportMetaSerializer, meta
                    )
                    3 -> identifiers = decodeNullableSerializableElement(
                        descriptor, 3, ReportIdentifiersSerializer, identifiers
                    )
                    4 -> device = decodeNullableSerializableElement(
                        descriptor, 4, JsonObject.serializer(), device
                    )
                    else -> throw UnknownFieldException(idx)
                }
            } while (idx != CompositeDecoder.DECODE_DONE)
            // viewsCount and viewsInfo have no defaults, so input lacking either key fails here
            // with a NullPointerException; missing optional elements stay null.
            ReportPayload(
                viewsCount = viewsCount!!,
                viewsInfo = viewsInfo!!,
                meta = meta,
                identifiers = identifiers,
                device = device
            )
        }
    }
}
