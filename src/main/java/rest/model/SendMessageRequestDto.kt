package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable(with = SendMessageRequestDtoSerializer::class)
data class SendMessageRequestDto(val author: AuthorDto, val message: LazySerializerHolder) {
    companion object {
        /** Each element's serializer by index where it isn't fixed: 1 is the message's, over its kinds. */
        val serializers: Array<KSerializer<*>?>
            get() = arrayOf(null, LazySerializerHolder.Companion.serializer())
    }
}
