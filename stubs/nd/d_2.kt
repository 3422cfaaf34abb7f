// Stands in for an obfuscated kotlinx.serialization collection serializer: hands on to the served
// ListSerializer (kind 0) or SetSerializer (kind 2) of the element serializer.
package nd

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("UNCHECKED_CAST")
class d_2(element: KSerializer<*>, kind: Int) : KSerializer<Any?> {
    private val delegate: KSerializer<Any?> = when (kind) {
        0 -> ListSerializer(element as KSerializer<Any?>)
        2 -> SetSerializer(element as KSerializer<Any?>)
        else -> throw IllegalArgumentException("Unknown collection kind: $kind")
    } as KSerializer<Any?>

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Any?) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Any? = delegate.deserialize(decoder)
}
