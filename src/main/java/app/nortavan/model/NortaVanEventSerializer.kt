/*
 * Converts NortaVanEvent to and from a structure with four required keys: name, attributes,
 * currentState and timestamp. Every child serializer is a fixed object, so unlike the batch and
 * state serializers it reads no lazy companion slots. The currentState field is nested through
 * CurrentStateSerializer, so that serializer's own required-field check runs inside this one.
 * Decoding accepts fields in any order and fails unless all four mask bits are set.
 */
package app.nortavan.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import od.JsonObjectSerializer

internal object NortaVanEventSerializer : GeneratedSerializer<NortaVanEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.inapp.internal.model.nortavan.NortaVanEvent", this, 4).apply {
            addElement("name", false)
            addElement("attributes", false)
            addElement("currentState", false)
            addElement("timestamp", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Positions must match the addElement order: index 2 is CurrentStateSerializer, and index
        // 3 is the second StringSerializer, used for timestamp.
        return arrayOf(StringSerializer, JsonObjectSerializer, CurrentStateSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): NortaVanEvent {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDesc)
        var flag = true
        // Mask bits are 1 for name, 2 for attributes, 4 for currentState and 8 for timestamp; all
        // four together give 15.
        var i = 0
        var name: String? = null
        var attributes4: JsonObject? = null
        var currentState2: CurrentState? = null
        var timestamp2: String? = null
        while (flag) {
            val w = beginStructure.decodeElementIndex(serialDesc)
            if (w == -1) {
                flag = false
            } else if (w == 0) {
                name = beginStructure.decodeStringElement(
                    descriptor = serialDesc,
                    index = 0
                )
                i = i or 1
            } else if (w == 1) {
                attributes4 = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 1,
                    deserializer = JsonObjectSerializer,
                    previousValue = attributes4
                ) as JsonObject?
                i = i or 2
            } else if (w == 2) {
                // A nested CurrentState that lacks screenName or context throws from
                // CurrentStateSerializer before this loop finishes.
                currentState2 = beginStructure.decodeSerializableElement(
                    descriptor = serialDesc,
                    index = 2,
                    deserializer = CurrentStateSerializer,
                    previousValue = currentState2
                ) as CurrentState?
                i = i or 4
            } else if (w == 3) {
                // The timestamp is accepted as any string; its format is not checked here.
                timestamp2 = beginStructure.decodeStringElement(
                    descriptor = serialDesc,
                    index = 3
                )
                i = i or 8
            } else throw UnknownFieldException(w)
        }
        beginStructure.endStructure(serialDesc)
        // Fail when a required field was absent
        if (15 != (i and 15)) {
            // Example: an event with no timestamp key leaves a mask of 7; 7 and 15 is 7, not 15,
            // so timestamp is reported missing.
            throwMissingFieldException(i, 15, serialDesc)
        }
        // The !! values cannot throw here because all four bits were checked above.
        return NortaVanEvent(
            name = name!!,
            attributes = attributes4!!,
            currentState = currentState2!!,
            timestamp = timestamp2!!
        )
    }

    override fun serialize(encoder: Encoder, value: NortaVanEvent) {
        val serialDesc: SerialDescriptor = descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDesc)
        beginStructure.encodeStringElement(
            descriptor = serialDesc,
            index = 0,
            value = value.name
        )
        beginStructure.encodeSerializableElement(
            descriptor = serialDesc,
            index = 1,
            serializer = JsonObjectSerializer,
            value = value.attributes
        )
        // The state is written as a nested structure, the same shape that deserialize expects at
        // index 2.
        beginStructure.encodeSerializableElement(
            descriptor = serialDesc,
            index = 2,
            serializer = CurrentStateSerializer,
            value = value.currentState
        )
        // Fields are written in index order, so timestamp comes last in the output.
        beginStructure.encodeStringElement(
            descriptor = serialDesc,
            index = 3,
            value = value.timestamp
        )
        beginStructure.endStructure(serialDesc)
    }
}
