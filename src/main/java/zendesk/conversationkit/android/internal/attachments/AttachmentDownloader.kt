/*
 * Downloads message attachments through the system DownloadManager into the app's external
 * Documents folder, returning a DownloadedFile when the file is already there and Pending once a
 * request is queued. Completion is reported by the receiver's flow, while this class adds its own
 * check a minute later that reports downloads which have stalled or failed. downloadFlow merges
 * both sources into one stream of success and failure events. The stored name embeds the message
 * and conversation ids so the receiver can recover them from the download title.
 */
package zendesk.conversationkit.android.internal.attachments

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import downloads.DownloadFailedData
import downloads.DownloadedFile
import downloads.Pending
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import results.DownloadResult
import app.util2.SdkUtils
import zendesk.conversationkit.android.internal.DownloadEvent

internal class AttachmentDownloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    receiver: AttachmentsDownloadReceiver
) {
    private val channel = Channel<DownloadEvent>()
    /**
     * consumeAsFlow can be collected only once, and because the channels are rendezvous channels,
     * each send waits until a collector of this merged flow takes the event.
     */
    val downloadFlow = merge(channel.consumeAsFlow(), receiver.flow)
    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    fun downloadAttachment(
        mediaUrl: String,
        fileName: String,
        authorisation: String?,
        messageId: String,
        conversationId: String
    ): DownloadResult {
        // The stored name carries the message and conversation ids: "<name>_<messageId>_<conversationId>.<ext>"
        val baseName = File(fileName).name
        // For example, "docs/report.pdf" with ids m1 and c9 becomes "report_m1_c9.pdf", and
        // "notes" with no dot becomes "notes_m1_c9" because substringBeforeLast returns the whole
        // name when there is no dot.
        val uniqueFileName = baseName.substringBeforeLast(".") +
            "_" + messageId + "_" + conversationId +
            (if (baseName.contains(".")) "." + baseName.substringAfterLast(".") else "")
        val downloadedFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            uniqueFileName
        )
        // Because the name is unique per message and conversation, a repeat request for the same
        // attachment reuses the saved file without touching the network.
        return if (downloadedFile.exists()) {
            DownloadedFile(downloadedFile)
        } else {
            val uri = Uri.parse(mediaUrl)

            val rq = DownloadManager.Request(Uri.parse(mediaUrl))
                .setMimeType(SdkUtils.getMimeType(uri))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setTitle(uniqueFileName)
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOCUMENTS,
                    uniqueFileName
                )
            // The Authorization header is added only when a value is given.
            authorisation?.let { authHeader -> rq.addRequestHeader("Authorization", authHeader) }
            val id = downloadManager.enqueue(rq)
            // After the poll delay, a download that is neither finished nor running is dropped and reported as failed
            coroutineScope.launch {
                delay(pollDelayMillis)
                downloadManager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        cursor.close()
                        // Successful and running downloads are left for the receiver's broadcast
                        // to report, while pending, paused or failed ones are removed here. If the
                        // query returns no row, nothing is sent.
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> return@launch
                            DownloadManager.STATUS_RUNNING -> return@launch
                            else -> {
                                downloadManager.remove(id)
                                channel.send(
                                    DownloadEvent(
                                        DownloadFailedData(
                                            fileName,
                                            messageId,
                                            conversationId
                                        )
                                    )
                                )
                                return@launch
                            }
                        }
                    }
                }
            }
            Pending
        }
    }

    companion object {
        /**
         * The getter evaluates on every read and always yields 60,000 ms.
         */
        val pollDelayMillis: Long
            get() = TimeUnit.MINUTES.toMillis(1)
    }
}
