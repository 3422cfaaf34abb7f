/*
 * Reads and writes SendMessageRequestDto as a two-element structure of author and message, and
 * both are required. The author goes through AuthorDtoSerializer. The message uses the serializer
 * at index 1 of SendMessageRequestDto.serializers, typed to the LazySerializerHolder base class.
 */
@file:OptIn(InternalSerializationApi::class)

package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SendMessageRequestDtoSerializer : GeneratedSerializer<SendMessageRequestDto> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto", this, 2
    ).apply {
        addElement("author", false)
        addElement("message", false)
    }

    override fun serialize(encoder: Encoder, value: SendMessageRequestDto) {
		val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, AuthorDtoSerializer, value.author)
        // The message is written by the stored index-1 serializer rather than a fixed subtype
        // serializer.
        output.encodeSerializableElement(descriptor, 1, SendMessageRequestDto.serializers[1] as KSerializer<LazySerializerHolder>, value.message)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SendMessageRequestDto {
		val descriptor = this.descriptor
        val inputDec = decoder.beginStructure(descriptor)
        val serializationAccess = SendMessageRequestDto.serializers
        var author: AuthorDto? = null
        var message: LazySerializerHolder? = null
        var loop = true
		// Bit 1 marks author and bit 2 marks message, so a complete request gives 3.
		var localFlag = 0
        while (loop) {
			var first: Int
			// -1 ends the loop, and indices other than 0 and 1 raise UnknownFieldException.
			first = inputDec.decodeElementIndex(descriptor)
            when (first) {
                -1 -> loop = false
				0 -> {
					localFlag = localFlag or 1
					author = inputDec.decodeSerializableElement(descriptor, 0, AuthorDtoSerializer, author)
				}
				1 -> {
					localFlag = localFlag or 2
					message = inputDec.decodeSerializableElement(descriptor, 1, serializationAccess[1] as KSerializer<LazySerializerHolder>, message)
				}
				else -> {
					throw UnknownFieldException(first)
				}
			}
        }
        inputDec.endStructure(descriptor)
		// Both elements are required
		if (3 != (localFlag and 3)) {
			// For example, a body holding only author leaves localFlag at 1, so the message
			// element is reported missing.
			throwMissingFieldException(localFlag, 3, descriptor)
		}
		// The mask check guarantees that both locals were assigned before the non-null assertions
		// run.
		val result = SendMessageRequestDto(author!!, message!!)
        return result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
		// Order must match the descriptor, with author at 0 and message at 1.
		return arrayOf(AuthorDtoSerializer, SendMessageRequestDto.serializers[1]!!)
    }

}
