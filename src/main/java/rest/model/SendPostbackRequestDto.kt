package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The body of a postback: who tapped, and the action tapped.
 */
@Serializable(with = SendPostbackRequestDtoSerializer::class)
data class SendPostbackRequestDto(val author: AuthorDto, val postback: PostbackDto) {

    /** The decoding constructor: [seen] has bit 0 for author and bit 1 for postback. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, author: AuthorDto?, postback: PostbackDto?) : this(
        author.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, SendPostbackRequestDtoSerializer.descriptor) }!!,
        postback!!
    )
}
