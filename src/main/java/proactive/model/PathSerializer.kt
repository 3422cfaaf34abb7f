/*
 * Maps the snake_case input names path_id, zrl_version and condition, at indexes 0 to 2, onto the
 * Path2 properties pathId, zrlVersion and condition, all three required. Decoding takes elements
 * in any order and checks a seen-bitmask at the end. Encoding always writes all three in index
 * order.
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

@OptIn(InternalSerializationApi::class)
object PathSerializer : GeneratedSerializer<Path2> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.android.internal.proactivemessaging.model.Path") {
        element("path_id", String.serializer().descriptor)
        element("zrl_version", String.serializer().descriptor)
        element("condition", ConditionSerializer.descriptor)
    }

    /**
     * Order must match the descriptor elements: two String serializers, then ConditionSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), ConditionSerializer)
    }

    override fun deserialize(decoder: Decoder): Path2 {
        return decoder.run {
            val dec = beginStructure(descriptor)
            var pathId: String? = null
            var zrlVersion: String? = null
            var condition: Condition? = null
            var j: Int
            var flag: Boolean = true
            j = 0
            // Bits in j: 1 for pathId, 2 for zrlVersion, 4 for condition; an index outside 0 to 2
            // throws UnknownFieldException.
            while (flag) {
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> flag = false
                    0 -> {
                        pathId = dec.decodeStringElement(descriptor, 0)
                        j = j or 1
                    }

                    1 -> {
                        zrlVersion = dec.decodeStringElement(descriptor, 1)
                        j = j or 2
                    }

                    2 -> {
                        condition = dec.decodeSerializableElement(descriptor, 2, ConditionSerializer, condition)
                        j = j or 4
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            dec.endStructure(descriptor)
            // all three fields are required
            if (7 != (j and 7)) {
                // Example: input without zrl_version gives j = 1 or 4 = 5, and 5 and 7 = 5, not 7,
                // so decoding fails here.
                throwMissingFieldException(j, 7, descriptor)
            }
            // Passing the check above means all three fields were decoded, so the casts only meet
            // non-null values.
            val obj: Path2 = Path2(pathId as String, zrlVersion as String, condition as Condition)
            obj
        }
    }

    override fun serialize(encoder: Encoder, value: Path2) {
        encoder.run {
            val output = beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.pathId)
            output.encodeStringElement(descriptor, 1, value.zrlVersion)
            output.encodeSerializableElement(descriptor, 2, ConditionSerializer, value.condition)
            output.endStructure(descriptor)
        }
    }
}
