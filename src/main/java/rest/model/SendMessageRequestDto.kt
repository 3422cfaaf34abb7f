package rest.model

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if either key is missing.
 */
@Serializable
data class SendMessageRequestDto(val author: AuthorDto, val message: LazySerializerHolder)
