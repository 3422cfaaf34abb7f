package downloads

import results.DownloadResult

/**
 * A download of attachment [fileName] of message [messageId] in conversation [conversationId]
 * failed or did not finish in time.
 */
data class DownloadFailedData(
    val fileName: String,
    val messageId: String,
    val conversationId: String
) : DownloadResult
