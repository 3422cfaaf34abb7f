/*
 * Converts DomainConfig to and from a kotlinx.serialization format as a structure with a single
 * required string element. Decoding tracks whether that element arrived in bit 1 of seen. It
 * leaves the decision about absence to DomainConfig's secondary constructor, which throws on a
 * missing field. Encoding always writes the string.
 */
package config2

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

@OptIn(InternalSerializationApi::class)
public object DomainConfigSerializer : GeneratedSerializer<DomainConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.DomainConfig", this, 1).apply {
        // Marked not optional, matching the constructor's missing-field check.
        addElement("customBaseDomain", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer()
    )
    override fun deserialize(decoder: Decoder): DomainConfig {
        // Stays 0 if the input has no element 0. customBaseDomain then stays null and the
        // constructor throws.
        var seen: Int = 0
        var customBaseDomain: String? = null
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> customBaseDomain = output.decodeStringElement(descriptor, index).also { seen = seen or 1 }
                // Ends decoding; any index other than 0 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        return DomainConfig(seen, customBaseDomain)
    }

    override fun serialize(encoder: Encoder, value: DomainConfig) {
        val output = encoder.beginStructure(descriptor)
        // The value is non-null by type, so it is written unconditionally.
        output.encodeStringElement(descriptor, 0, value.customBaseDomain)
        output.endStructure(descriptor)
    }
}
