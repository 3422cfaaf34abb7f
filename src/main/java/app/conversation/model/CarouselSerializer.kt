/*
 * Reads and writes a Carousel as a structure named "carousel" with one required element, "items".
 * The items list goes through the serializer in Carousel.serializers[0]. deserialize asks the
 * decoder for element indices until it reports -1, notes in a bitmask whether items arrived, and
 * passes that mask to Carousel's decoding constructor, which raises the missing-field error.
 * serialize always writes the list at index 0. The descriptor is built once in init, before any
 * other member reads it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.conversation.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CarouselSerializer : GeneratedSerializer<Carousel> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 1 must match the addElement calls. Each element's index is its
        // position in add order, so "items" is index 0.
        val serialDescriptor = PluginGeneratedSerialDescriptor("carousel", this, 1)
        serialDescriptor.addElement("items", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Carousel.serializers[0])
    }

    override fun deserialize(coder: Decoder): Carousel {
        val descriptor = this.descriptor
        val decoder: CompositeDecoder = coder.beginStructure(descriptor)
        val serializers = Carousel.serializers

        var items: List<*>? = null
        var element = 0
        var endOfElemen = true

        while (endOfElemen) {
            // The decoder returns -1 when the structure has no more elements. Otherwise it returns
            // the descriptor index of the key it just read.
            val decodeElementIndex = decoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> endOfElemen = false
                0 -> {
                    // The list decoded so far is passed as the old value, so a repeated "items"
                    // key lets the list serializer merge with or replace the earlier result.
                    items = decoder.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as DeserializationStrategy<List<*>>,
                        items
                    )
                    // Plain assignment is enough here because bit 0 is the only bit this structure
                    // uses.
                    element = 1
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder.endStructure(descriptor)

        // If "items" never appeared, element is still 0 and items is null. Carousel's constructor
        // then throws before the non-null assertion is reached.
        return Carousel(element, items)
    }

    override fun serialize(encoder: Encoder, value: Carousel) {
        val descriptor = this.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The list is written unconditionally, so serialized output always carries the key that
        // deserialize requires.
        output.encodeSerializableElement(
            descriptor,
            0,
            Carousel.serializers[0] as SerializationStrategy<List<*>>,
            value.items
        )
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
