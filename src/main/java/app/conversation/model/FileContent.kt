package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

@Serializable
@SerialName("file")
internal class FileContent(
    val text: String,
    override val altText: String,
    override val mediaUrl: String,
    val mediaType: String,
    override val mediaSize: Long,
    val attachmentId: String?
) : MessageContent(
    type = MessageType.FILE
), MediaContent {
    /** The file's name: the last part of its url's path. */
    override val mediaName: String
        get() = android.net.Uri.parse(mediaUrl).lastPathSegment.orEmpty()

    /** [mediaName] and [mediaSize] under the names a file cell reads. */
    val fileName: String get() = mediaName
    val fileSize: Long get() = mediaSize

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileContent) return false
        if (text != other.text) return false
        if (altText != other.altText) return false
        if (mediaUrl != other.mediaUrl) return false
        if (mediaType != other.mediaType) return false
        if (mediaSize != other.mediaSize) return false
        if (attachmentId != other.attachmentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + altText.hashCode()
        result = 31 * result + mediaUrl.hashCode()
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + mediaSize.hashCode()
        // attachmentId may be null; a null one hashes as 0, matching the null-safe comparison in
        // equals.
        result = 31 * result + (attachmentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "File(text=$text, altText=$altText, mediaUrl=$mediaUrl, mediaType=$mediaType, mediaSize=$mediaSize, " +
            "attachmentId=$attachmentId)"
}
