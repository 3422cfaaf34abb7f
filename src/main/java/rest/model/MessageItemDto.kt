package rest.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/** One item of a carousel or list message, as MessageItemDtoSerializer reads and writes it. */
@Serializable(with = MessageItemDtoSerializer::class)
data class MessageItemDto(
    val title: String,
    val description: String?,
    val actions: List<MessageFieldOptionDto>,
    val size: String?,
    val metadata: Map<String, Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
) {
    // Used by the serializer; fails when one of the seven elements was not read
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, title: String?, description: String?, actions: List<MessageFieldOptionDto>?, size: String?, metadata: Map<String, Any>?, mediaUrl: String?, mediaType: String?) : this(
        title.also { if (0x7F != (seen and 0x7F)) throwMissingFieldException(seen, 0x7F, MessageItemDtoSerializer.descriptor) }!!,
        description, actions!!, size, metadata, mediaUrl, mediaType
    )

    companion object {
        // Serializers of the collection elements, indexed by element
        @JvmField
        val serializers: Array<KSerializer<Any?>> = arrayOf(
            String.serializer(), String.serializer(), ListSerializer(MessageFieldOptionDtoSerializer),
            String.serializer(), MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, emptyArray())),
            String.serializer(), String.serializer(),
        ) as Array<KSerializer<Any?>>
    }
}
