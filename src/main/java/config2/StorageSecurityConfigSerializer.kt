/*
 * Converts StorageSecurityConfig to and from a kotlinx.serialization format as a structure with
 * one required element that is itself a structure. Decoding delegates that element to
 * StorageEncryptionConfigSerializer and sets bit 1 of seen once it returns. The mask then goes to
 * StorageSecurityConfig's secondary constructor, which throws if the element was missing. Encoding
 * always writes the nested value through the same child serializer.
 */
package config2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object StorageSecurityConfigSerializer : GeneratedSerializer<StorageSecurityConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.StorageSecurityConfig", this, 1).apply {
        // Not optional; its absence is caught by the constructor's mask check.
        addElement("storageEncryptionConfig", false)
    }

    /**
     * The child serializer given here must be the same one used in deserialize and serialize
     * below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        StorageEncryptionConfigSerializer
    )
    override fun deserialize(decoder: Decoder): StorageSecurityConfig {
        var seen: Int = 0
        var storageEncryptionConfig: StorageEncryptionConfig? = null
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                // The last argument is the value decoded so far for this index: null on the first
                // read, or the earlier result if the format yields index 0 again.
                0 -> storageEncryptionConfig = output.decodeSerializableElement(descriptor, index, StorageEncryptionConfigSerializer, storageEncryptionConfig).also { seen = seen or 1 }
                // Stops on DECODE_DONE; any other index throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        return StorageSecurityConfig(seen, storageEncryptionConfig)
    }

    override fun serialize(encoder: Encoder, value: StorageSecurityConfig) {
        val output = encoder.beginStructure(descriptor)
        // Always encodes the nested structure, since the field is non-null.
        output.encodeSerializableElement(descriptor, 0, StorageEncryptionConfigSerializer, value.storageEncryptionConfig)
        output.endStructure(descriptor)
    }
}
