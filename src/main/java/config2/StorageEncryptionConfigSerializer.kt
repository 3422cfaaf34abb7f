/*
 * Converts StorageEncryptionConfig to and from a kotlinx.serialization format as a structure
 * holding one required Boolean. StorageSecurityConfigSerializer also uses it as the nested
 * serializer for its only element. Decoding sets bit 1 of seen when the flag is read and passes
 * the mask with the value to StorageEncryptionConfig's two-argument constructor. Encoding always
 * writes the flag.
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
public object StorageEncryptionConfigSerializer : GeneratedSerializer<StorageEncryptionConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.StorageEncryptionConfig", this, 1).apply {
        // Not optional, so this element has no default to fall back on during decoding.
        addElement("isEncryptionEnabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Boolean.serializer()
    )
    override fun deserialize(decoder: Decoder): StorageEncryptionConfig {
        var seen: Int = 0
        // Placeholder only; an input with no element 0 passes false with seen = 0.
        var isEncryptionEnabled: Boolean = false
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> isEncryptionEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 1 }
                // Stops on DECODE_DONE; any other index throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        // The mask lets the constructor tell a decoded false from an absent field.
        return StorageEncryptionConfig(seen, isEncryptionEnabled)
    }

    override fun serialize(encoder: Encoder, value: StorageEncryptionConfig) {
        val output = encoder.beginStructure(descriptor)
        // Both true and false are always written.
        output.encodeBooleanElement(descriptor, 0, value.isEncryptionEnabled)
        output.endStructure(descriptor)
    }
}
