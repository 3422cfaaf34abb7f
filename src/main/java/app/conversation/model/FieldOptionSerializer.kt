/*
 * Hand-written kotlinx serializer for FieldOption with two required string elements: name at index
 * 0 and label at index 1. The descriptor fixes those indices, and deserialize and serialize both
 * address elements by them, so reordering the element calls changes which value each index means.
 * Reading accepts the elements in whatever order the format yields them, then checks that both
 * were seen before building the object.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FieldOptionSerializer : GeneratedSerializer<FieldOption> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("zendesk.conversationkit.android.model.FieldOption") {
        element("name", String.serializer().descriptor, isOptional = false)
        element("label", String.serializer().descriptor, isOptional = false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Same order as the descriptor, one serializer per element index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): FieldOption {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit n is set once element n has been read.
        var mask = 0
        var name: String? = null
        var label: String? = null
        while (decoding) {
            // -1 is CompositeDecoder.DECODE_DONE; any index other than -1, 0 or 1 fails with
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    label = composite.decodeStringElement(descriptor, 1)
                    mask = mask or 2
                } else {
                    name = composite.decodeStringElement(descriptor, 0)
                    mask = mask or 1
                }
            } else {
                decoding = false
            }
        }
        composite.endStructure(descriptor)
        // 3 means both bits are set; with only name present the mask is 1, and
        // throwMissingFieldException reports label as missing.
        if (mask != 3) {
            throwMissingFieldException(mask, 3, descriptor)
        }
        // throwMissingFieldException always throws, so by this point both values were assigned and
        // neither !! can fail.
        return FieldOption(name!!, label!!)
    }

    override fun serialize(encoder: Encoder, value: FieldOption) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeStringElement(descriptor, 1, value.label)
        composite.endStructure(descriptor)
    }
}
