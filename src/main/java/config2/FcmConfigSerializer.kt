/*
 * Converts FcmConfig to and from a kotlinx.serialization format as a structure with one required
 * Boolean element. Decoding records in bit 1 of seen whether the flag arrived. It passes both the
 * mask and the value to FcmConfig's two-argument constructor. Encoding always writes the flag.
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
public object FcmConfigSerializer : GeneratedSerializer<FcmConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.FcmConfig", this, 1).apply {
        // Marked not optional, so formats do not fill it in from a default.
        addElement("isRegistrationEnabled", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Boolean.serializer()
    )
    override fun deserialize(decoder: Decoder): FcmConfig {
        var seen: Int = 0
        // false is only a placeholder. Whether it was actually read is carried by seen, not by
        // this value.
        var isRegistrationEnabled: Boolean = false
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> isRegistrationEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 1 }
                // Stops on DECODE_DONE; any index other than 0 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        // For an empty input this passes seen = 0 with false.
        return FcmConfig(seen, isRegistrationEnabled)
    }

    override fun serialize(encoder: Encoder, value: FcmConfig) {
        val output = encoder.beginStructure(descriptor)
        // Written every time, whether true or false.
        output.encodeBooleanElement(descriptor, 0, value.isRegistrationEnabled)
        output.endStructure(descriptor)
    }
}
