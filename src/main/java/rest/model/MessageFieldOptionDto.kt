package rest.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The mask check runs before name!!. For example, with seen = 1, 1 and 3 = 1 ≠ 3, so it throws
 * MissingFieldException instead of failing on label!!.
 */
@Serializable(with = MessageFieldOptionDtoSerializer::class) data class MessageFieldOptionDto(val name: String, val label: String) {
    // Used by the serializer; fails when a required element was not read
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, name: String?, label: String?) : this(
        name.also { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, MessageFieldOptionDtoSerializer.descriptor) }!!,
        label!!
    )
}
