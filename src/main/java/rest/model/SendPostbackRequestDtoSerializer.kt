/*
 * Writes and reads SendPostbackRequestDto as two elements, author at index 0 and postback at index
 * 1, each through its own serializer object. deserialize fills nullable locals in whatever order
 * the decoder yields elements and sets one mask bit per element read. It then passes the mask
 * first, with both values, to SendPostbackRequestDto's mask-taking constructor.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SendPostbackRequestDtoSerializer : GeneratedSerializer<SendPostbackRequestDto> {
    /**
     * Both elements are non-optional, and the count 2 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.SendPostbackRequestDto", this, 2).apply {
        addElement("author", false)
        addElement("postback", false)
    }
    
    override fun serialize(encoder: Encoder, value: SendPostbackRequestDto) {
        val output = encoder.beginStructure(descriptor)
        // Elements are written in index order, author before postback.
        output.encodeSerializableElement(descriptor, 0, AuthorDtoSerializer, value.author)
        output.encodeSerializableElement(descriptor, 1, PostbackDtoSerializer, value.postback)
        output.endStructure(descriptor)
    }
    
    override fun deserialize(decoder: Decoder): SendPostbackRequestDto {
        var author: AuthorDto? = null
        var postback: PostbackDto? = null
        // One bit per element that has been read
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            when(val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // The decoded value is cast to a non-null AuthorDto. A repeated key replaces
                    // the earlier author.
                    author = input.decodeSerializableElement(descriptor, 0, AuthorDtoSerializer, author) as AuthorDto
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    postback = input.decodeSerializableElement(descriptor, 1, PostbackDtoSerializer, postback) as PostbackDto
                    bitMask0 = bitMask0 or 0x00000002
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // The values stay null when their bits are unset, and the mask is handed over with them so
        // the constructor can see which elements were read.
        return SendPostbackRequestDto(bitMask0, author, postback)
    }
    
    /**
     * The serializers follow descriptor order, matching those used in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AuthorDtoSerializer, PostbackDtoSerializer)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
