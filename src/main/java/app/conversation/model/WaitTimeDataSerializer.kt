/*
 * Encodes and decodes WaitTimeData by hand as a four-element structure, in the shape the
 * serialization plugin generates. serialize writes the elements in index order. deserialize takes
 * whatever indices the decoder reports, records each one in a bit mask, and builds the value only
 * when all four bits are set, so an absent key fails instead of quietly keeping the local default.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WaitTimeDataSerializer : GeneratedSerializer<WaitTimeData> {
    /**
     * Four elements; "response_time" is the only one that may be null, but all must be present.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.WaitTimeData", this, 4).apply {
            // The indices follow the order the elements are added here: queue_position is 0 and
            // is_initial_routing is 3. serialize, deserialize and childSerializers all rely on
            // this order.
            addElement("queue_position", false)
            addElement("lowest_queue_position", false)
            addElement("response_time", false)
            addElement("is_initial_routing", false)
        }

    /**
     * It is built once and used both for decoding and in childSerializers, so a JSON null for
     * response_time decodes to a null responseTime.
     */
    private val responseTimeSerializer = ResponseTimeDto.serializer().nullable

    override fun serialize(encoder: Encoder, value: WaitTimeData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.queuePosition)
        output.encodeIntElement(descriptor, 1, value.lowestQueuePosition)
        // When responseTimeDto is null, this writes an explicit null, so the key is still present
        // for the decoder's missing-field check.
        output.encodeNullableSerializableElement(descriptor, 2, ResponseTimeDto.serializer(), value.responseTimeDto)
        output.encodeBooleanElement(descriptor, 3, value.isInitialRouting)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WaitTimeData {
        var seen = 0
        var queuePosition = 0
        var lowestQueuePosition = 0
        var responseTime: ResponseTimeDto? = null
        var isInitialRouting = false

        val input = decoder.beginStructure(descriptor)
        while (true) {
            // Elements may arrive in any order. A repeated key overwrites the earlier value and
            // sets the same bit again.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    queuePosition = input.decodeIntElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    lowestQueuePosition = input.decodeIntElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    responseTime = input.decodeSerializableElement(descriptor, 2, responseTimeSerializer, responseTime)
                    seen = seen or 0x4
                }
                3 -> {
                    isInitialRouting = input.decodeBooleanElement(descriptor, 3)
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // For example, input holding only queue_position and is_initial_routing leaves seen at
        // 0x9, so this throws a MissingFieldException that names the two absent keys.
        if (seen != 0xF) {
            throwMissingFieldException(seen, 0xF, descriptor)
        }
        return WaitTimeData(queuePosition, lowestQueuePosition, responseTime, isInitialRouting)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), responseTimeSerializer, Boolean.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
