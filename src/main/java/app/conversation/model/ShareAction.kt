/*
 * Models a share action with an id and free-form metadata. It is built either directly or from
 * fields decoded by ShareActionSerializer. The public constructor fixes the type to SHARE and
 * defaults metadata to an empty map, while the decoding constructor keeps the decoded type.
 * Equality and hashing use only id and metadata, never the type.
 */
package app.conversation.model

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.MessageActionType

/**
 * A [MessageAction] of type share.
 * @param id the id of the action
 * @param metadata the metadata of the action
 */
@Serializable(with = ShareActionSerializer::class)
@SerialName("share")
class ShareAction private constructor(
    type: MessageActionType,
    override val id: String,
    val metadata: Map<String, Any>
) : MessageAction(type) {

    constructor(
        id: String,
        metadata: Map<String, Any> = emptyMap()
    ) : this(MessageActionType.SHARE, id, metadata)

    /**
     * Used by [ShareActionSerializer]; [seen] holds one bit for each decoded element.
     */
    @OptIn(InternalSerializationApi::class)
    internal constructor(
        seen: Int,
        messageActionType: MessageActionType?,
        id: String?,
        metadata: Map<String, Any>?
    ) : this(
        kotlin.run {
            // Bits 1 (type) and 2 (id) are required, and bit 4 (metadata) is optional. For seen =
            // 3 the metadata becomes an empty map, while seen = 5 gives 5 and 3 = 1 and throws.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, ShareActionSerializer.descriptor)
            }
            messageActionType as MessageActionType
        },
        id as String,
        if ((seen and 4) == 0) emptyMap() else metadata as Map<String, Any>
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareAction) return false
        if (id != other.id) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode() * 31 + metadata.hashCode()

    override fun toString(): String = "Share(id=$id, metadata=$metadata)"

    @OptIn(ExperimentalSerializationApi::class)
    companion object {

        internal const val ACTION_TYPE_FIELD_INDEX = 0

        internal const val ID_FIELD_INDEX = 1

        internal const val METADATA_FIELD_INDEX = 2

        /**
         * The id slot is null because the serializer reads and writes the id as a plain string.
         * Metadata values are resolved by contextual lookup for Any, with no fallback serializer.
         */
        internal val serializers: Array<KSerializer<*>?> = arrayOf(
            MessageActionType.serializer(),
            null,
            MapSerializer(
                String.serializer(), ContextualSerializer(Any::class, null, emptyArray())
            )
        )
    }
}
