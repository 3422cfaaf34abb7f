/*
 * Serializes Integration as a structure of two required elements: id, a String at index 0, and
 * type, an IntegrationType at index 1. The descriptor fixes those names and indexes, and
 * childSerializers lists the matching serializers. Deserialize and serialize walk the elements by
 * the same indexes, so all four must change together.
 */
package proactive.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.android.internal.proactivemessaging.model.IntegrationType

@OptIn(InternalSerializationApi::class)
object IntegrationSerializer : GeneratedSerializer<Integration> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.android.internal.proactivemessaging.model.Integration") {
        element("id", String.serializer().descriptor)
        // typeSerializers is indexed like the descriptor: slot 0 is null because id uses the
        // String serializer directly, and slot 1 must hold the IntegrationType serializer or the
        // !! throws.
        element("type", Integration.typeSerializers[1]!!.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val typeSerializer = Integration.typeSerializers[1]!!
        return arrayOf(String.serializer(), typeSerializer)
    }

    override fun deserialize(decoder: Decoder): Integration {
        return decoder.run {
            val dec = beginStructure(descriptor)
            var id: String? = null
            var type: IntegrationType? = null
            var j: Int
            // j records which elements were seen, bit 1 for id and bit 2 for type; the loop ends
            // when decodeElementIndex returns -1, the end of the structure.
            var flag = true
            j = 0
            while (flag) {
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> flag = false
                    0 -> {
                        id = dec.decodeStringElement(descriptor, 0)
                        j = j or 1
                    }

                    1 -> {
                        // If type appears twice, the earlier value is passed in as the previous
                        // value and the later decode replaces it.
                        type = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            Integration.typeSerializers[1] as KSerializer<IntegrationType>,
                            type
                        )
                        j = j or 2
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            dec.endStructure(descriptor)
            // both fields are required
            if (3 != (j and 3)) {
                // Example: input with only id gives j = 1, and 1 and 3 = 1, not 3, so this throws
                // a missing-field error for type.
                throwMissingFieldException(j, 3, descriptor)
            }
            val obj: Integration = Integration(id as String, type as IntegrationType)
            obj
        }
    }

    override fun serialize(encoder: Encoder, value: Integration) {
        encoder.run {
            val output = beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.id)
            output.encodeSerializableElement(
                descriptor,
                1,
                Integration.typeSerializers[1] as KSerializer<IntegrationType>,
                value.type
            )
            output.endStructure(descriptor)
        }
    }
}
