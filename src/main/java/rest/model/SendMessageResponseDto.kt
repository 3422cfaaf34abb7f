/*
 * Holds the list of messages in a send response. Its secondary constructor takes the serializer's
 * element mask and throws a missing-field exception unless bit 1 is set, so a body without
 * messages fails rather than producing null.
 */
package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SendMessageResponseDtoSerializer::class) data class SendMessageResponseDto(val messages: List<MessageDto>) {
    // Used by the serializer; fails when a required element was not read
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, messages: List<MessageDto>?) : this(
        messages.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, SendMessageResponseDtoSerializer.descriptor) }!!
    )

    companion object {
        // Entry 0 is the list serializer that SendMessageResponseDtoSerializer uses for encoding,
        // decoding and childSerializers.
        internal val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(MessageDto.serializer()))
    }
}
