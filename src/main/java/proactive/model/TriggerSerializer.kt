/*
 * Serializes Trigger with a required type at index 0 and an optional, nullable duration at index
 * 1. Decoding accepts duration missing, null or set, and insists only on type. Encoding always
 * writes type, and writes duration when it is set or the format asks for defaults.
 */
package proactive.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.android.internal.proactivemessaging.model.TriggerType

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TriggerSerializer : GeneratedSerializer<Trigger> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.android.internal.proactivemessaging.model.Trigger") {
        element("type", TriggerTypeSerializer.descriptor)
        // isOptional lets formats accept input without duration, and the nullable descriptor also
        // allows an explicit null.
        element("duration", Int.serializer().nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val durationSerializer = Int.serializer().nullable
        return arrayOf(TriggerTypeSerializer, durationSerializer)
    }

    override fun deserialize(decoder: Decoder): Trigger {
        return decoder.run {
            val dec = beginStructure(descriptor)
            var type: TriggerType? = null
            var duration: Int? = null
            var j: Int
            var flag: Boolean = true
            j = 0
            // j bit 1 marks type and bit 2 marks duration; bit 2 is recorded but never checked.
            while (flag) {
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> flag = false
                    0 -> {
                        type = dec.decodeSerializableElement(descriptor, 0, TriggerTypeSerializer, type)
                        j = j or 1
                    }

                    1 -> {
                        // An explicit null sets bit 2 yet leaves duration null, the same result as
                        // leaving the element out.
                        duration = dec.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), duration)
                        j = j or 2
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            dec.endStructure(descriptor)
            // only the type is required
            if (1 != (j and 1)) {
                // Example: input with type and no duration gives j = 1, and 1 and 1 = 1, so it
                // passes and the Trigger gets duration null.
                throwMissingFieldException(j, 1, descriptor)
            }
            val obj: Trigger = Trigger(type as TriggerType, duration)
            obj
        }
    }

    override fun serialize(encoder: Encoder, value: Trigger) {
        encoder.run {
            val output = beginStructure(descriptor)

            // encode type
            val serializerType = TriggerTypeSerializer
            val type = value.type
            output.encodeSerializableElement(descriptor, 0, serializerType, type) // 0 is index of 'type' in descriptor

            // encode duration optionally
            val serializerDuration = Int.serializer()
            val duration = value.duration
            // Example: a null duration with a format that does not encode defaults skips the
            // element, so the output has type only, and decoding that gives back an equal Trigger.
            if (output.shouldEncodeElementDefault(descriptor, 1) || duration != null) { // encode 'duration' when defaults are encoded or it is not null
                output.encodeNullableSerializableElement(descriptor, 1, serializerDuration, duration) // 1 is index of 'duration' in descriptor
            }
            output.endStructure(descriptor)
        }
    }
}
