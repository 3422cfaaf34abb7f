/*
 * Converts an upload record, imported as FileUpload, to and from a structure with the serial name
 * "file_upload" that has four required elements: uri, name, size and mimeType. The descriptor's
 * element order fixes the indices that both serialize and deserialize use, and childSerializers
 * must list the element types in that same order. Decoding records each element it reads as one
 * bit of a mask and rejects the input if any bit is missing.
 */
package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import rest.model.Upload as FileUpload

@OptIn(InternalSerializationApi::class)
internal object FileContentSerializer : GeneratedSerializer<FileUpload> {

    /**
     * elementsCount must equal the number of addElement calls, and the false flag marks each
     * element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "file_upload",
        generatedSerializer = this,
        elementsCount = 4
    ).apply {
        addElement("uri", false)
        addElement("name", false)
        addElement("size", false)
        addElement("mimeType", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Long.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): FileUpload {
        val descriptor = this.descriptor
        val decodeStructure = decoder.beginStructure(descriptor)
        // Bit mask of decoded elements: uri 1, name 2, size 4, mimeType 8, so all four together
        // give 15.
        var seenFields = 0
        var uri: String? = null
        var name: String? = null
        // size is a primitive and starts at 0; the mask, not this value, shows whether it was
        // actually read.
        var size: Long = 0
        var mimeType: String? = null
        var decodingAnyMore = true
        while (decodingAnyMore) {
            // Elements may arrive in any order; decodeElementIndex returns the next element's
            // index, or -1 (DECODE_DONE) once the structure ends.
            when (val i = decodeStructure.decodeElementIndex(descriptor)) {
                -1 -> {
                    decodingAnyMore = false
                }

                0 -> {
                    uri = decodeStructure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }

                1 -> {
                    name = decodeStructure.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }

                2 -> {
                    size = decodeStructure.decodeLongElement(descriptor, 2)
                    seenFields = seenFields or 4
                }

                3 -> {
                    mimeType = decodeStructure.decodeStringElement(descriptor, 3)
                    seenFields = seenFields or 8
                }

                else -> throw UnknownFieldException(i)
            }
        }
        decodeStructure.endStructure(descriptor)
        // All four elements are required.
        if (seenFields != 15) {
            // Example: input holding only uri and size leaves seenFields at 5, so the exception
            // names name and mimeType as missing.
            throwMissingFieldException(seenFields, 15, descriptor)
        }
        // The !! assertions cannot fail here because the mask check has proven that each string
        // was decoded.
        return FileUpload(
            uri = uri!!,
            name = name!!,
            size = size,
            mimeType = mimeType!!
        )
    }

    override fun serialize(encoder: Encoder, value: FileUpload) {
        val descriptor = this.descriptor
        val encodeStructure = encoder.beginStructure(descriptor)
        // Every element is written at the same index that the descriptor and deserialize use, so
        // the output always carries all four fields that deserialize requires.
        encodeStructure.encodeStringElement(descriptor, 0, value.uri)
        encodeStructure.encodeStringElement(descriptor, 1, value.name)
        encodeStructure.encodeLongElement(descriptor, 2, value.size)
        encodeStructure.encodeStringElement(descriptor, 3, value.mimeType)
        encodeStructure.endStructure(descriptor)
    }

    /**
     * FileUpload takes no type parameters, so there are no serializers for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
