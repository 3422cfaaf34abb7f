package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * [MessageStatus] of a message that is being downloaded.
 */
@Serializable(with = DownloadingSerializer::class)
@SerialName("downloading")
class DownloadingStatus(
    val id: String = "DOWNLOADING"
) : MessageStatus(StatusType.DOWNLOADING) {

    /**
     * Equality rests on id alone; the status type is not compared, so two instances with the same
     * id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadingStatus) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "Downloading(id=$id)"

    /**
     * Used by [DownloadingSerializer]; [seen] holds one bit per decoded element. statusType is
     * required; a missing id falls back to "DOWNLOADING".
     */
    @OptIn(InternalSerializationApi::class)
    internal constructor(seen: Int, statusType: StatusType?, id: String?) : this(
        id.also { if (1 != (seen and 1)) throwMissingFieldException(seen, 1, DownloadingSerializer.descriptor) }
            .takeIf { (seen and 2) != 0 } ?: "DOWNLOADING"
    )

    companion object {
        /** Indexed by element: the inherited statusType, then id (a plain string). */
        internal val serializers: Array<KSerializer<*>?> = arrayOf(StatusType.serializer(), null)
    }
}
