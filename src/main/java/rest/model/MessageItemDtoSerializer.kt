/*
 * Writes and reads MessageItemDto as a seven-element structure whose indices follow the addElement
 * order in descriptor. title is a plain string. description, size, mediaUrl and mediaType are
 * nullable strings. actions and metadata take their serializers from entries 2 and 4 of
 * MessageItemDto.serializers. deserialize records each element it reads as one bit, 0x01 for title
 * up to 0x40 for mediaType, and passes that mask first, with the raw values, to MessageItemDto's
 * mask-taking constructor.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The suppression covers the casts of MessageItemDto.serializers entries, which are typed with a
 * wildcard.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object MessageItemDtoSerializer : GeneratedSerializer<MessageItemDto> {
    /**
     * Each element is marked non-optional. Adding an element needs a matching index in serialize,
     * deserialize and childSerializers, and a new mask bit.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("zendesk.conversationkit.android.internal.rest.model.MessageItemDto", this, 7).apply {
        addElement("title", false)
        addElement("description", false)
        addElement("actions", false)
        addElement("size", false)
        addElement("metadata", false)
        addElement("mediaUrl", false)
        addElement("mediaType", false)
    }
    
    override fun serialize(encoder: Encoder, value: MessageItemDto) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.title)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
        // actions is encoded as a required value, so unlike metadata it is never written as null.
        output.encodeSerializableElement(descriptor, 2, MessageItemDto.serializers[2] as KSerializer<Any?>, value.actions)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.size)
        // Entry 4 is used under a nullable encode, so a null metadata is written as null rather
        // than skipped.
        output.encodeNullableSerializableElement(descriptor, 4, MessageItemDto.serializers[4] as KSerializer<Any>, value.metadata)
        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.mediaUrl)
        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.mediaType)
        output.endStructure(descriptor)
    }
    
    override fun deserialize(decoder: Decoder): MessageItemDto {
        var title: String? = null
        var description: String? = null
        var actions: List<MessageFieldOptionDto>? = null
        var size: String? = null
        var metadata: Map<String, Any>? = null
        var mediaUrl: String? = null
        var mediaType: String? = null
        // One bit per element that has been read
        var bitMask0 = 0
        val input = decoder.beginStructure(descriptor)
        loop@ while(true) {
            when(val i = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    title = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    // The current local is passed as the previous value. It is null unless the key
                    // occurs more than once.
                    description = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // The decoded value is cast to the list type, because entry 2 is typed with a
                    // wildcard.
                    actions = input.decodeSerializableElement(descriptor, 2, MessageItemDto.serializers[2], actions) as List<MessageFieldOptionDto>
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    size = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), size)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    // Entry 4 is decoded through the nullable path, so a null in the input leaves
                    // metadata null but still sets bit 0x10.
                    metadata = input.decodeNullableSerializableElement(descriptor, 4, MessageItemDto.serializers[4], metadata) as Map<String, Any>?
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    mediaUrl = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), mediaUrl)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    mediaType = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), mediaType)
                    bitMask0 = bitMask0 or 0x00000040
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // The mask lets the constructor tell an element that was read as null from one that never
        // appeared.
        return MessageItemDto(bitMask0, title, description, actions, size, metadata, mediaUrl, mediaType)
    }
    
    /**
     * Entry 4 is wrapped with nullable here to match how serialize and deserialize treat metadata.
     * The array order must follow the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, MessageItemDto.serializers[2], String.serializer().nullable, (MessageItemDto.serializers[4] as KSerializer<Any>).nullable, String.serializer().nullable, String.serializer().nullable)
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
