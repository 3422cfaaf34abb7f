package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageStatus.StatusType

/**
 * [MessageStatus] of a message that is being downloaded.
 */
@Serializable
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
}
