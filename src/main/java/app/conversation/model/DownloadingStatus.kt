package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * [MessageStatus] of a message that is being downloaded.
 */
@Serializable(with = DownloadingSerializer::class)
@SerialName("downloading")
class DownloadingStatus(
    val id: String = "DOWNLOADING"
) : MessageStatus(StatusType.DOWNLOADING) {

    /** Used by [DownloadingSerializer]: bit 1 of [seen] is set when an id was decoded. */
    constructor(seen: Int, @Suppress("UNUSED_PARAMETER") statusType: StatusType?, id: String?) :
        this(if (seen and 2 == 0) "DOWNLOADING" else id!!)

    companion object {
        /** Indexed like the descriptor's elements; the id (1) is a plain string. */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(StatusType.serializer(), null)
    }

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
}
