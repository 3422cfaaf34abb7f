/*
 * Reads and writes an attributes payload made of an integer source, four lists (texts, attributes,
 * removes and adds) and a string discriminator. The descriptor fixes six element indices, 0 to 5,
 * that childSerializers, deserialize and serialize all share. The serializers for indices 1 to 4
 * come from AttributesData.fieldSerializers. Decoding records which elements appeared in a bitmask
 * and rejects input missing any of the first five. The discriminator is optional and falls back to
 * "attributes". Encoding writes the first five elements unconditionally, and writes the
 * discriminator only when it differs from that fallback or the format asks for defaults.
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
internal object AttributesDataSerializer : GeneratedSerializer<AttributesData> {
    /**
     * Only discriminator is marked optional. Element order here defines the indices 0 to 5 used
     * below, so inserting or moving an element means renumbering every call.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.mixpanel.android.norlavo.models.SessionEventData.AttributesData"
    ) {
        val cachedFields: Array<KSerializer<*>?> = AttributesData.fieldSerializers
        element("source", Int.serializer().descriptor)
        element("texts", cachedFields[1]!!.descriptor)
        element("attributes", cachedFields[2]!!.descriptor)
        element("removes", cachedFields[3]!!.descriptor)
        element("adds", cachedFields[4]!!.descriptor)
        element("discriminator", String.serializer().descriptor, isOptional = true)
    }

    /**
     * Index 0 of the cached array is not read. Source and discriminator use the built-in Int and
     * String serializers instead.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cachedFields: Array<KSerializer<*>?> = AttributesData.fieldSerializers
        val sourceSerializer: KSerializer<*> = Int.serializer()
        val textsSerializer: KSerializer<*> = cachedFields[1]!!
        val attributesSerializer: KSerializer<*> = cachedFields[2]!!
        val removesSerializer: KSerializer<*> = cachedFields[3]!!
        val addsSerializer: KSerializer<*> = cachedFields[4]!!
        val discriminatorSerializer: KSerializer<*> = String.serializer()
        return arrayOf(
            sourceSerializer,
            textsSerializer,
            attributesSerializer,
            removesSerializer,
            addsSerializer,
            discriminatorSerializer
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AttributesData {
        val localDescriptor = descriptor
        val composite = decoder.beginStructure(localDescriptor)
        val cachedFields: Array<KSerializer<*>?> = AttributesData.fieldSerializers
        // Bit values 1, 2, 4, 8, 16 and 32 mark elements 0 to 5 as seen.
        var seenMask = 0
        var source = 0
        var texts: Any? = null
        var attributes: Any? = null
        var removes: Any? = null
        var adds: Any? = null
        // Starts at the same value the encoder omits, so a payload written without a discriminator
        // decodes back to "attributes".
        var discriminator = "attributes"
        var decoding = true
        while (decoding) {
            val index = composite.decodeElementIndex(localDescriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    source = composite.decodeIntElement(localDescriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    texts = composite.decodeSerializableElement(
                        localDescriptor,
                        1,
                        cachedFields[1] as KSerializer<Any?>,
                        texts
                    )
                    seenMask = seenMask or 2
                }
                2 -> {
                    attributes = composite.decodeSerializableElement(
                        localDescriptor,
                        2,
                        cachedFields[2] as KSerializer<Any?>,
                        attributes
                    )
                    seenMask = seenMask or 4
                }
                3 -> {
                    removes = composite.decodeSerializableElement(
                        localDescriptor,
                        3,
                        cachedFields[3] as KSerializer<Any?>,
                        removes
                    )
                    seenMask = seenMask or 8
                }
                4 -> {
                    adds = composite.decodeSerializableElement(
                        localDescriptor,
                        4,
                        cachedFields[4] as KSerializer<Any?>,
                        adds
                    )
                    seenMask = seenMask or 16
                }
                5 -> {
                    discriminator = composite.decodeStringElement(localDescriptor, 5)
                    seenMask = seenMask or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(localDescriptor)
        // every element except "discriminator" is required
        if ((seenMask and 31) != 31) {
            // Only indices 0 to 4 are scanned, so discriminator is never reported missing.
            // Example: with source, texts and adds present, seenMask is 1 + 2 + 16 = 19, and 19
            // and 31 is 19. The bits for indices 2 and 3 are clear, so the exception names
            // attributes and removes.
            val missingFields = (0 until 5)
                .filter { (seenMask and (1 shl it)) == 0 }
                .map { localDescriptor.getElementName(it) }
            throw MissingFieldException(missingFields, localDescriptor.serialName)
        }
        return AttributesData(
            source = source,
            texts = texts as List<AttributesData.Text>,
            attributes = attributes as List<AttributesData.Attribute>,
            removes = removes as List<Any>,
            adds = adds as List<AttributesData.Attribute>,
            discriminator = discriminator
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AttributesData) {
        val localDescriptor = descriptor
        val composite = encoder.beginStructure(localDescriptor)
        val cachedFields: Array<KSerializer<*>?> = AttributesData.fieldSerializers
        val discriminator = value.discriminator
        // Elements 0 to 4 are always written, which lets the output pass the seenMask check on the
        // way back in.
        composite.encodeIntElement(localDescriptor, 0, value.source)
        composite.encodeSerializableElement(
            localDescriptor,
            1,
            cachedFields[1] as KSerializer<Any?>,
            value.texts
        )
        composite.encodeSerializableElement(
            localDescriptor,
            2,
            cachedFields[2] as KSerializer<Any?>,
            value.attributes
        )
        composite.encodeSerializableElement(
            localDescriptor,
            3,
            cachedFields[3] as KSerializer<Any?>,
            value.removes
        )
        composite.encodeSerializableElement(
            localDescriptor,
            4,
            cachedFields[4] as KSerializer<Any?>,
            value.adds
        )
        // With default format settings, a discriminator of "attributes" is skipped. Any other
        // value, or a format that encodes defaults, causes it to be written. Deserialize restores
        // a skipped value from its own starting value.
        if (composite.shouldEncodeElementDefault(localDescriptor, 5) || discriminator != "attributes") {
            composite.encodeStringElement(localDescriptor, 5, discriminator)
        }
        composite.endStructure(localDescriptor)
    }
}
