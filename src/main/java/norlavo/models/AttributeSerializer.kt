/*
 * Reads and writes one attribute record, an integer id plus a map of string keys to nullable
 * string values, as a two-element structure. The descriptor fixes the element order, with id at
 * index 0 and attributes at index 1, and childSerializers, deserialize and serialize all use those
 * same indices. The map's serializer comes from entry 1 of
 * AttributesData.Attribute.fieldSerializers rather than being built here. Every method therefore
 * depends on that array having a non-null entry at that position.
 */
package norlavo.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AttributeSerializer : GeneratedSerializer<AttributesData.Attribute> {
    /**
     * Both elements are required. Reordering these element calls would shift the indices that
     * every encode and decode call below hard-codes.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.mixpanel.android.norlavo.models.SessionEventData.AttributesData.Attribute"
    ) {
        val cachedFields: Array<KSerializer<*>?> = AttributesData.Attribute.fieldSerializers
        element("id", Int.serializer().descriptor)
        element("attributes", cachedFields[1]!!.descriptor)
    }

    /**
     * Returns serializers in descriptor order. Entry 0 of the cached array is never read, because
     * id uses the Int serializer directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedFields: Array<KSerializer<*>?> = AttributesData.Attribute.fieldSerializers
        val idSerializer: KSerializer<*> = Int.serializer()
        val attributesSerializer: KSerializer<*> = cachedFields[1]!!
        return arrayOf(
            idSerializer,
            attributesSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AttributesData.Attribute {
        val localDescriptor = descriptor
        val composite = decoder.beginStructure(localDescriptor)
        val cachedFields: Array<KSerializer<*>?> = AttributesData.Attribute.fieldSerializers
        // Bit value 1 is set once id has been read, and bit value 2 once attributes has been read.
        var seenMask = 0
        var id = 0
        var attributes: Any? = null
        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(localDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    id = composite.decodeIntElement(localDescriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    attributes = composite.decodeSerializableElement(
                        localDescriptor,
                        1,
                        cachedFields[1] as KSerializer<Any?>,
                        attributes
                    )
                    seenMask = seenMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // both elements are required
        if ((seenMask and 3) != 3) {
            // Example: input with only id gives seenMask 1, and 1 and 3 is 1. Index 1 has its bit
            // clear, so the exception lists just attributes.
            val missingFields = (0 until localDescriptor.elementsCount)
                .filter { (seenMask and (1 shl it)) == 0 }
                .map { localDescriptor.getElementName(it) }
            throw MissingFieldException(missingFields, localDescriptor.serialName)
        }
        return AttributesData.Attribute(
            id,
            attributes as Map<String, String?>
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AttributesData.Attribute) {
        val localDescriptor = descriptor
        val composite = encoder.beginStructure(localDescriptor)
        val cachedFields: Array<KSerializer<*>?> = AttributesData.Attribute.fieldSerializers
        // Both elements are always written, so output from this method always passes the
        // required-element check in deserialize.
        composite.encodeIntElement(localDescriptor, 0, value.id)
        composite.encodeSerializableElement(
            localDescriptor,
            1,
            cachedFields[1] as KSerializer<Any?>,
            value.attributes
        )
        composite.endStructure(localDescriptor)
    }
}
