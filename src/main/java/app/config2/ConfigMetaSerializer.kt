/*
 * Serializes ConfigMeta as a structure with one required element, "integrations", in
 * kotlinx.serialization. The element serializer is not held here; it is read from the lazy entry
 * ConfigMeta.childSerializers[0], so childSerializers, deserialize and serialize all use that one
 * instance. Decoding loops over the element indices the input reports, records each seen field in
 * a bit mask, and then rejects input that lacks the element.
 */
package app.config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ConfigMetaSerializer : GeneratedSerializer<ConfigMeta> {
    /**
     * The serial name and element order set the wire shape: index 0 in every decode and encode
     * call means "integrations", and false marks it as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.config.ConfigMeta", this, 1).apply {
            addElement("integrations", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The cast runs on first access to the lazy value; anything but a KSerializer there fails
        // with ClassCastException.
        return arrayOf(ConfigMeta.childSerializers[0].value as KSerializer<*>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ConfigMeta {
        val composite = decoder.beginStructure(descriptor)
        var integrations: List<String>? = null
        var shouldContinue = true
        var index = 0
        while (shouldContinue) {
            // DECODE_DONE ends the loop, and any index other than 0 raises UnknownFieldException.
            when (val elementIndex = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> shouldContinue = false
                0 -> {
                    // The value decoded so far is passed back, so a repeated "integrations" key is
                    // handed the earlier list.
                    integrations = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ConfigMeta.childSerializers[0].value as KSerializer<List<String>>,
                        integrations,
                    )
                    // Bit 0x01 marks the element as seen; input {} leaves index at 0, so the check
                    // below throws MissingFieldException.
                    index = index or 0x01
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        composite.endStructure(descriptor)
        // "integrations" is required
        if ((index and 0x01) != 0x01) {
            throwMissingFieldException(index, 0x01, descriptor)
        }
        // The bit check above guarantees the element was decoded, which makes this non-null
        // assertion hold.
        return ConfigMeta(integrations = integrations!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ConfigMeta) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The element is always written because it has no default and is not optional.
        compositeOutput.encodeSerializableElement(
            descriptor,
            0,
            ConfigMeta.childSerializers[0].value as KSerializer<List<String>>,
            value.integrations,
        )
        compositeOutput.endStructure(descriptor)
    }
}
