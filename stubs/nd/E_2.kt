// Stands in for an obfuscated kotlinx.serialization map serializer: hands on to the served
// MapSerializer of the key and value serializers (kind 1, a LinkedHashMap).
package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("UNCHECKED_CAST")
class E_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> {
    private val delegate: KSerializer<Any?> = when (kind) {
        1 -> MapSerializer(key as KSerializer<Any?>, value as KSerializer<Any?>)
        else -> throw IllegalArgumentException("Unknown map kind: $kind")
    } as KSerializer<Any?>

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Any?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Any? = delegate.deserialize(decoder)
}
