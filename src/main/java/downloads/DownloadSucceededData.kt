package downloads

import java.io.File
import results.DownloadResult

/**
 * A download of an attachment of message [messageId] in conversation [conversationId] finished in
 * [file], shown as [fileName].
 */
data class DownloadSucceededData(
    val file: File,
    val fileName: String,
    val messageId: String,
    val conversationId: String
) : DownloadResult
