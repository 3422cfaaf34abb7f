/*
 * Serializer for WaitTimeDataResponse, whose single required element is named data in serial form
 * and maps to the waitTimeData property. Both directions delegate the element's contents to
 * WaitTimeDataSerializer, and deserialize fails when the data element is absent.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WaitTimeDataResponseSerializer : GeneratedSerializer<WaitTimeDataResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.model.WaitTimeDataResponse", this, 1).apply {
            // The serial name data differs from the property name waitTimeData, so input must use
            // the key data.
            addElement("data", false)
        }

    override fun serialize(encoder: Encoder, value: WaitTimeDataResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, WaitTimeDataSerializer, value.waitTimeData)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): WaitTimeDataResponse {
        var seen1 = 0
        var waitTimeData = null as WaitTimeData?

        val input = decoder.beginStructure(descriptor)
        var shouldRead = true

        // A repeated data element is decoded again, with the earlier value passed in as the
        // previous value.
        while (shouldRead) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldRead = false
                }
                0 -> {
                    waitTimeData = input.decodeSerializableElement(descriptor, index, WaitTimeDataSerializer, waitTimeData)
                    // Assigning 0x1 instead of OR-ing it in is enough, because data is the only
                    // element and no other bit can be set.
                    seen1 = 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // The data element is required.
        if ((seen1 and 0x1) != 0x1) {
            // Example: an empty object leaves seen1 at 0, and 0 and 0x1 is 0, so the missing-field
            // exception is thrown for data.
            throwMissingFieldException(seen1, 0x1, descriptor)
        }
        // The assertion holds because bit 0x1 is set only after waitTimeData has been decoded.
        return WaitTimeDataResponse(
            waitTimeData = waitTimeData!!,
        )
    }

    /**
     * Reports WaitTimeDataSerializer as the only child serializer, matching element index 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(WaitTimeDataSerializer)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
