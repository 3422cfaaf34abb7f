package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Author
import app.conversation.model.Conversation
import app.conversation.model.FileContent
import app.conversation.model.Form
import app.conversation.model.FormResponse
import app.conversation.model.Message
import app.conversation.model.MessageSource
import app.conversation.model.Reply
import app.conversation.model.TextContent
import app.message.model.LoadMore
import app.message.model.MessageItem
import app.message.model.QuickReply
import app.message.model.TypingIndicator
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.StateFlow
import rest.model.Upload
import typing.TypingActivity
import typing.TypingStarted
import zendesk.conversationkit.android.model.AuthorType
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * Builds the rows of the conversation screen's log; [entryMapper] makes the messages' rows.
 */
internal class ConversationRepository(private val entryMapper: MessageLogEntryMapper) {

    private val uploadTimes = ConcurrentHashMap<String, LocalDateTime>()

    /**
     * The rows for [oldConversation] while the other side does [activity]: a loading row first while
     * older messages load in the foreground, then the messages' rows (the user's to the end, the
     * others' to the start under their author's name), with the uploads in progress of
     * [uploadsSharedFlow] as the user's last messages, the replies that the last message offers,
     * and the typing row while someone types and the screen isn't loading. A form that has its
     * response leaves the log; the response shows instead.
     */
    fun updateActivity(
        oldConversation: Conversation,
        uploadsSharedFlow: StateFlow<List<Upload>>,
        activity: TypingActivity,
        oldLoadMoreStatus: LoadMoreStatus,
        loading: Boolean
    ): List<MessageItem> {
        val messages = oldConversation.messages
        val rows = ArrayList<MessageItem>()
        if (oldLoadMoreStatus == LoadMoreStatus.FOREGROUND_LOAD) rows += LoadMore(LOAD_MORE_ID, null, oldLoadMoreStatus)
        val answered = messages.mapNotNull { (it.content as? FormResponse)?.quotedMessageId }.toSet()
        val shown = messages.filter { it.content !is Form || it.id !in answered } + uploadsSharedFlow.value.map(::uploading)
        rows += entryMapper.map(oldConversation, shown)
        val replies = (messages.lastOrNull()?.content as? TextContent)?.actions.orEmpty().filterIsInstance<Reply>()
        if (replies.isNotEmpty()) rows += QuickReply("replies-" + messages.last().id, replies)
        if (activity is TypingStarted && !loading) rows += TypingIndicator(TYPING_ID, null)
        return rows
    }

    /** An upload in progress as a pending file message of the user's, named as the file. */
    private fun uploading(upload: Upload): Message {
        val started = uploadTimes.getOrPut(upload.uri) { LocalDateTime.now() }
        return Message(
            id = upload.uri,
            author = Author(type = AuthorType.USER),
            status = MessageSource(),
            received = started,
            content = FileContent(upload.name, upload.name, upload.uri, upload.mimeType, upload.size, null),
            localId = upload.uri
        )
    }

    private companion object {
        const val LOAD_MORE_ID = "load-more"
        const val TYPING_ID = "typing"
    }
}
