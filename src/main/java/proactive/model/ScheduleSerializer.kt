/*
 * Serializes Schedule as a structure with one required element, frequency at index 0, which
 * FrequencySerializer handles in both directions.
 */
package proactive.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.android.internal.proactivemessaging.model.Frequency

@OptIn(InternalSerializationApi::class)
object ScheduleSerializer : GeneratedSerializer<Schedule> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.android.internal.proactivemessaging.model.Schedule") {
        element("frequency", FrequencySerializer.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(FrequencySerializer)
    }

    override fun deserialize(decoder: Decoder): Schedule {
        return decoder.run {
            val dec = beginStructure(descriptor)
            var frequency: Frequency? = null
            var j: Int
            var flag: Boolean = true
            j = 0
            // Elements are read until -1; bit 1 of j marks that frequency was seen, and any index
            // other than 0 throws.
            while (flag) {
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    -1 -> flag = false
                    0 -> {
                        // A repeated frequency element replaces the earlier value.
                        frequency = dec.decodeSerializableElement(descriptor, 0, FrequencySerializer, frequency)
                        j = j or 1
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
            dec.endStructure(descriptor)
            // the frequency is required
            if (1 != (j and 1)) {
                // Example: an empty object leaves j = 0, and 0 and 1 = 0, so decoding fails with a
                // missing-field error instead of building a Schedule.
                throwMissingFieldException(j, 1, descriptor)
            }

            Schedule(frequency as Frequency)
        }
    }

    override fun serialize(encoder: Encoder, value: Schedule) {
        encoder.run {
            val output = beginStructure(descriptor)
            output.encodeSerializableElement(descriptor, 0, FrequencySerializer, value.frequency)
            output.endStructure(descriptor)
        }
    }
}
