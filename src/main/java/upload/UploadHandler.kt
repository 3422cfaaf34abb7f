package upload

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.conversation.model.Conversation
import app.conversation.model.FileContent
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import rest.model.Upload
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.FileProcessingFinished

/**
 * The conversation screen's uploads: reads the files that the user picked into uploads, handed on
 * as [FileProcessingFinished] events, and keeps each conversation's uploads in progress until
 * their messages are in the conversation. As the messaging component's binding (also named
 * messaging.UploadHandler), it carries the kits' settings: the guide kit's [guideSetting] and the
 * analytics kit's [analyticsSetting] (the integration id its events go under).
 */
internal class UploadHandler(
    private val context: Context,
    @JvmField val guideSetting: String? = null,
    @JvmField val analyticsSetting: String? = null
) {

    private val processed = MutableSharedFlow<FileProcessingFinished>(extraBufferCapacity = 16)

    /** Each picked file once it is read and ready to upload. */
    val processedFiles: SharedFlow<FileProcessingFinished> = processed

    private val inProgress = ConcurrentHashMap<String, MutableStateFlow<List<Upload>>>()

    /** The uploads in progress of [conversationId]. */
    fun id(conversationId: String): MutableStateFlow<List<Upload>> =
        inProgress.getOrPut(conversationId) { MutableStateFlow(emptyList()) }

    /**
     * Reads each of [uploads] (its name, size and MIME type; a null is skipped) into an upload for
     * the conversation that [coordinator] shows.
     */
    suspend fun handle(uploads: List<Uri?>, coordinator: ConversationScreenCoordinator) {
        if (coordinator.conversationScreenViewModel.state.value.conversation?.id.isNullOrEmpty()) return
        uploads.filterNotNull().forEach { processed.emit(FileProcessingFinished(read(it))) }
    }

    /** The uploads of [conversation] whose file messages it holds now are done. */
    fun handle(conversation: Conversation) {
        val names = conversation.messages.mapNotNull { (it.content as? FileContent)?.text }.toSet()
        inProgress[conversation.id]?.update { uploads -> uploads.filter { it.name !in names } }
    }

    private fun read(uri: Uri): Upload {
        val resolver = context.contentResolver
        var name = uri.lastPathSegment ?: "file"
        var size = uri.path?.let { File(it).length() } ?: 0L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) { name = it.getString(0) ?: name; size = it.getLong(1) }
        }
        val mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', ""))
            ?: "application/octet-stream"
        return Upload(uri.toString(), name, size, mimeType)
    }
}
