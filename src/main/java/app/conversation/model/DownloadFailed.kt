/*
 * Declares the download-failed message status, serialized under "download_failed" by a
 * hand-written serializer; its id defaults to "DOWNLOAD_FAILED".
 */
package app.conversation.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.MessageStatus.StatusType

@SerialName("download_failed")
@Serializable(with = DownloadFailedSerializer::class)
data class DownloadFailed(val id: String = "DOWNLOAD_FAILED"): MessageStatus(StatusType.DOWNLOAD_FAILED) {
    companion object {
        /**
         * Slot 0 holds the inherited statusType serializer, and the null slot stands for id.
         */
        val serializers = arrayOf<KSerializer<*>?>(StatusType.serializer(), null)
    }
}
