/*
 * Handles DownloadManager broadcasts by looking up the download named in the intent, splitting its
 * title back into a display name, message id and conversation id, and emitting a success or
 * failure DownloadEvent on flow. A success is sent only when the stored file exists in the
 * external Documents folder. Any other status becomes a failure event, so these events reach
 * AttachmentDownloader.downloadFlow next to that class's own timeout reports.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Environment
import downloads.DownloadFailedData
import downloads.DownloadSucceededData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.internal.DownloadEvent

internal class AttachmentsDownloadReceiver(
    private val coroutineScope: CoroutineScope
) :
    BroadcastReceiver() {
    var registered = false
    /**
     * This is reassigned from the receiving context on every broadcast.
     */
    lateinit var downloadManager: DownloadManager
    private val channel = Channel<DownloadEvent>()
    val flow = channel.consumeAsFlow()

    // Strips the "_<messageId>_<conversationId>" suffix from a download title
    private fun buildFileName(tileName: String): String =
        tileName.substringBeforeLast("_").substringBeforeLast("_") +
            (if (tileName.contains(".")) "." + tileName.substringAfterLast(".") else "")

    override fun onReceive(context: Context, intent: Intent?) {
        downloadManager = context.getSystemService(DownloadManager::class.java)!!
        intent?.let {
            // When the intent carries no download id, -1 is used for the lookup.
            val downloadId = it.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val download = downloadManager.query(
                DownloadManager.Query().setFilterById(downloadId)
            )
            download.use { cursor ->
                if (cursor.moveToFirst()) {
                    val status =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val rawTileName =
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                    cursor.close()
                    rawTileName!!
                    // For "report_m1_c9.pdf" the text before the last underscore is "report_m1",
                    // which yields the message id "m1".
                    val messageId = rawTileName.substringBeforeLast("_").substringAfterLast("_")
                    // For "report_m1_c9.pdf" the text after the last underscore is "c9.pdf", and
                    // dropping the extension leaves the conversation id "c9".
                    val conversationId = rawTileName.substringAfterLast("_").substringBeforeLast(".")
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        val file =
                            File(
                                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                                rawTileName
                            ).takeIf { file -> file.exists() }
                        // If the reported file is not in the Documents folder, no event is
                        // emitted.
                        file?.let { file ->
                            coroutineScope.launch {
                                channel.send(
                                    DownloadEvent(
                                        DownloadSucceededData(
                                            file,
                                            buildFileName(rawTileName),
                                            messageId,
                                            conversationId
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Every status other than successful is reported as a failure, using the
                        // display name without the id suffix.
                        coroutineScope.launch {
                            channel.send(
                                DownloadEvent(
                                    DownloadFailedData(
                                        buildFileName(rawTileName),
                                        messageId,
                                        conversationId
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
