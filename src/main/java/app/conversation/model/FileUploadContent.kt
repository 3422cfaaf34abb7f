package app.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageType

/**
 * The content of a message whose file is still being uploaded: the file's [uri], [name], [size]
 * in bytes and [mimeType].
 */
@Serializable(with = FileContentSerializer::class)
@SerialName("fileUpload")
data class FileUploadContent(
    val uri: String,
    val name: String,
    val size: Long,
    val mimeType: String
) : MessageContent(MessageType.FILE_UPLOAD)
