/*
 * Serializer for LocationRequest that handles four elements in descriptor order: the action type,
 * id, metadata and text. serialize passes the output to value.write and then encodes the remaining
 * fields. deserialize reads elements in whatever order the input gives, records each one it sees
 * in a bit mask, and rejects input that lacks a required element. Element serializers come from
 * LocationRequest.serializers, so the indices in that array must stay aligned with the descriptor
 * built here.
 */
package app.conversation.model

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
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.MessageActionType

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object LocationRequestSerializer : GeneratedSerializer<LocationRequest> {
    /**
     * The order of elements fixes the indices used by serialize, deserialize and childSerializers,
     * and the boolean marks an element as optional, so only metadata may be left out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("locationRequest", this, 4).apply {
        addElement("messageActionType", false)
        addElement("id", false)
        addElement("metadata", true)
        addElement("text", false)
    }

    override fun serialize(encoder: Encoder, value: LocationRequest) {
        val output = encoder.beginStructure(descriptor)
        // Passes the same output and descriptor to value.write before the id, metadata and text
        // elements are encoded.
        value.write(output, descriptor)
        output.encodeStringElement(descriptor, 1, value.id)
        // Metadata is optional and only written when it differs from its default.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.metadata != emptyMap<String, Any>()) {
            // With the default empty map and a format that skips defaults, the metadata key is
            // left out, and deserialize later restores emptyMap() from the missing 0x4 bit.
            output.encodeSerializableElement(descriptor, 2, LocationRequest.serializers[2] as KSerializer<Map<String, Any>>, value.metadata)
        }
        output.encodeStringElement(descriptor, 3, value.text)
        output.endStructure(descriptor)
    }

    /**
     * Every field starts as null and seen1 starts at zero, and each decoded element sets its own
     * bit, from 0x1 for index 0 through 0x8 for index 3.
     */
    override fun deserialize(decoder: Decoder): LocationRequest {
        var seen1 = 0
        var messageActionType = null as MessageActionType?
        var id = null as String?
        var metadata = null as Map<String, Any>?
        var text = null as String?

        val input = decoder.beginStructure(descriptor)
        var shouldRead = true

        while (shouldRead) {
            // decodeElementIndex yields elements in input order rather than index order, so a
            // repeated string element keeps the later value, and DECODE_DONE ends the loop.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldRead = false
                }
                0 -> {
                    // The decoded action type only counts toward the required-field check and is
                    // not passed to the constructor, because LocationRequest fixes its type as
                    // LOCATION_REQUEST.
                    messageActionType = input.decodeSerializableElement(descriptor, index, LocationRequest.serializers[0] as KSerializer<MessageActionType>, messageActionType)
                    seen1 = seen1 or 0x1
                }
                1 -> {
                    id = input.decodeStringElement(descriptor, index)
                    seen1 = seen1 or 0x2
                }
                2 -> {
                    metadata = input.decodeSerializableElement(descriptor, index, LocationRequest.serializers[2] as KSerializer<Map<String, Any>>, metadata)
                    seen1 = seen1 or 0x4
                }
                3 -> {
                    text = input.decodeStringElement(descriptor, index)
                    seen1 = seen1 or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(descriptor)
        // Every element except metadata is required.
        if ((seen1 and 0xb) != 0xb) {
            // Example: input with id and text but no messageActionType gives seen1 = 0x2 or 0x8 =
            // 0xa, and 0xa and 0xb is 0xa rather than 0xb, so the missing-field exception is
            // thrown.
            throwMissingFieldException(seen1, 0xb, descriptor)
        }
        // The id and text assertions hold because the mask check has passed, and metadata is
        // asserted only when bit 0x4 shows it was decoded.
        return LocationRequest(
            id = id!!,
            metadata = if ((seen1 and 0x4) == 0) emptyMap() else metadata!!,
            text = text!!,
        )
    }

    /**
     * Reports serializers for all four elements in descriptor order, using String.serializer() at
     * indices 1 and 3, where the shared array holds null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LocationRequest.serializers[0] as KSerializer<*>,
        String.serializer(),
        LocationRequest.serializers[2] as KSerializer<*>,
        String.serializer(),
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
