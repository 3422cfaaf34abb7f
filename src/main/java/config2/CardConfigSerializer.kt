/*
 * Converts CardConfig to and from any kotlinx.serialization format, using four optional elements
 * whose indices 0 to 3 follow the constructor order. Decoding takes elements in whatever order the
 * decoder yields them. It records each one as a bit of seen (1, 2, 4, 8) and hands the mask to
 * CardConfig's secondary constructor, which swaps unset fields for their defaults. Encoding leaves
 * out a field equal to its default unless the format asks for defaults to be written.
 */
package config2

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object CardConfigSerializer : GeneratedSerializer<CardConfig> {
    /**
     * Formats match input keys against these element names by index. The true flag marks each
     * element optional, so a missing key is allowed on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.CardConfig", this, 4).apply {
        addElement("cardPlaceHolderImage", true)
        addElement("inboxEmptyImage", true)
        addElement("cardsDateFormat", true)
        addElement("isSwipeRefreshEnabled", true)
    }

    /**
     * The order must match the descriptor indices: two Ints, a String, then a Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
        Boolean.serializer()
    )
    override fun deserialize(decoder: Decoder): CardConfig {
        // Bit n of seen is set once element n is read. For example, input holding only indices 2
        // and 3 gives 4 or 8 = 12, so both image fields fall back to -1.
        var seen: Int = 0
        var cardPlaceHolderImage: Int = 0
        var inboxEmptyImage: Int = 0
        var cardsDateFormat: String? = null
        var isSwipeRefreshEnabled: Boolean = false
        val output = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = output.decodeElementIndex(descriptor)) {
                0 -> cardPlaceHolderImage = output.decodeIntElement(descriptor, index).also { seen = seen or 1 }
                1 -> inboxEmptyImage = output.decodeIntElement(descriptor, index).also { seen = seen or 2 }
                2 -> cardsDateFormat = output.decodeStringElement(descriptor, index).also { seen = seen or 4 }
                3 -> isSwipeRefreshEnabled = output.decodeBooleanElement(descriptor, index).also { seen = seen or 8 }
                // DECODE_DONE ends the loop when the decoder has no more elements. Any index
                // outside 0 to 3 throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        output.endStructure(descriptor)
        // The placeholder values 0, 0, null and false reach the result only when their bit is set,
        // and then they have already been overwritten by a decoded value.
        return CardConfig(seen, cardPlaceHolderImage, inboxEmptyImage, cardsDateFormat, isSwipeRefreshEnabled)
    }

    override fun serialize(encoder: Encoder, value: CardConfig) {
        val output = encoder.beginStructure(descriptor)
        // For example, a value of -1 with a format that skips defaults is not written, and it
        // reads back as -1 through the missing bit.
        if(output.shouldEncodeElementDefault(descriptor, 0) || value.cardPlaceHolderImage != -1) {
            output.encodeIntElement(descriptor, 0, value.cardPlaceHolderImage)
        }
        if(output.shouldEncodeElementDefault(descriptor, 1) || value.inboxEmptyImage != -1) {
            output.encodeIntElement(descriptor, 1, value.inboxEmptyImage)
        }
        // The comparison is by string content, so only a pattern that differs from the default
        // text is written when defaults are skipped.
        if(output.shouldEncodeElementDefault(descriptor, 2) || value.cardsDateFormat != "MMM dd, hh:mm a") {
            output.encodeStringElement(descriptor, 2, value.cardsDateFormat)
        }
        // A true flag counts as default. Only false is written unless defaults are encoded.
        if(output.shouldEncodeElementDefault(descriptor, 3) || value.isSwipeRefreshEnabled != true) {
            output.encodeBooleanElement(descriptor, 3, value.isSwipeRefreshEnabled)
        }
        output.endStructure(descriptor)
    }
}
