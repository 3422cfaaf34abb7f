/*
 * Serializes ConfigPayload with kotlinx.serialization as two elements: a required "query_params"
 * handled by C_2.a and an optional, nullable "meta" handled by ConfigMetaSerializer. Decoding
 * accepts the elements in any order the input gives and tracks seen fields in a bit mask, but it
 * only insists on "query_params"; a missing "meta" keeps its null default. Encoding always writes
 * "query_params" and writes "meta" only when it is non-null or the format asks for defaults.
 */
package app.config2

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
import od.C_2
import od.z_2

@OptIn(InternalSerializationApi::class)
object ConfigPayloadSerializer : GeneratedSerializer<ConfigPayload> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.config.ConfigPayload", this, 2).apply {
            addElement("query_params", false)
            // True marks "meta" as optional, which matches its null default in ConfigPayload, so
            // input without it still decodes.
            addElement("meta", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: index 0 for query_params and index 1 for the
        // nullable meta.
        return arrayOf(
            C_2.a,
            ConfigMetaSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): ConfigPayload {
        val composite = decoder.beginStructure(descriptor)
        var queryParams: z_2? = null
        var meta: ConfigMeta? = null
        var shouldContinue = true
        var index = 0
        while (shouldContinue) {
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0 -> {
                    // The earlier value is passed back, so a repeated "query_params" key is handed
                    // what was decoded before.
                    queryParams = composite.decodeSerializableElement(descriptor, 0, C_2.a, queryParams)
                    index = index or 0x01
                }

                1 -> {
                    // This is a nullable decode: an explicit null in the input leaves meta null
                    // but still sets bit 0x02.
                    meta = composite.decodeNullableSerializableElement(descriptor, 1, ConfigMetaSerializer, meta)
                    // Bit 0x02 is recorded but never checked; for input with only query_params,
                    // index ends as 0x01 and meta stays null.
                    index = index or 0x02
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // "query_params" is required
        if ((index and 0x01) != 0x01) {
            // A missing query_params stops decoding here with MissingFieldException.
            throwMissingFieldException(index, 0x01, descriptor)
        }
        return ConfigPayload(queryParams = queryParams!!, meta = meta)
    }

    override fun serialize(encoder: Encoder, value: ConfigPayload) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, C_2.a, value.queryParams)
        // With meta null and default encoding off, the element is left out entirely; with default
        // encoding on, an explicit null is written.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.meta != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, ConfigMetaSerializer, value.meta)
        }
        compositeOutput.endStructure(descriptor)
    }
}
