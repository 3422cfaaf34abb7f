package zendesk.conversationkit.android.internal

import results.DownloadResult

/**
 * The end of an attachment download: a DownloadSucceededData or a DownloadFailedData.
 */
data class DownloadEvent(val data: DownloadResult)
