package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Author
import app.conversation.model.Carousel
import app.conversation.model.Conversation
import app.conversation.model.DownloadFailed
import app.conversation.model.DownloadingStatus
import app.conversation.model.FailedStatus
import app.conversation.model.FileContent
import app.conversation.model.Form
import app.conversation.model.ImageContent
import app.conversation.model.Message
import app.message.model.CarouselContainer
import app.message.model.ConversationScreen
import app.message.model.FileMessageContainer
import app.message.model.FormMessageContainer
import app.message.model.ImageMessageContainer
import app.message.model.MessageContainer
import app.message.model.MessageItem
import app.message.model.MessagesDivider
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.ConcurrentHashMap
import zendesk.conversationkit.android.model.AuthorType
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Maps a conversation to the rows of the conversation screen's log, as the log's cells read them:
 * each message's place in its group ([MessagePosition], the bubble's [MessageShape]: a group is the
 * messages in a row from one side and author on one day, up to one whose receipt tells of a failure
 * or a download; the cells show the label over its first, the avatar and the receipt under its
 * last), its receipt, and the [MessagesDivider] rows that
 * MessageDelegateAdapter draws (a [MessageLogType.DATE] divider before each day's first message, a
 * [MessageLogType.NEW_MESSAGES] divider, [newMessagesText], before the first message from the
 * other side that the user hadn't read when the conversation was first shown). [credentials] is
 * the Authorization header value that the user's images are fetched with.
 */
internal class MessageLogEntryMapper(private val newMessagesText: String, private val credentials: () -> String?) {

    /** The first unread message of each conversation, as it was when the conversation was first shown. */
    private val firstUnread = ConcurrentHashMap<String, String>()

    /** The rows of [messages], the messages of [conversation] that the log shows, with their dividers. */
    fun map(conversation: Conversation, messages: List<Message>): List<MessageItem> {
        val rows = ArrayList<MessageItem>()
        val unread = firstUnreadOf(conversation)
        messages.forEachIndexed { index, message ->
            val previous = messages.getOrNull(index - 1)
            val day = message.received.toLocalDate()
            if (previous?.received?.toLocalDate() != day) rows += MessagesDivider("date-$day", day.format(DAY), MessageLogType.DATE)
            if (message.id == unread) rows += MessagesDivider(NEW_MESSAGES_ID, newMessagesText, MessageLogType.NEW_MESSAGES)
            val first = previous == null || !sameGroup(previous, message) || message.id == unread
            val next = messages.getOrNull(index + 1)
            val last = next == null || !sameGroup(message, next) || next.id == unread
            rows += row(message, position(first, last))
        }
        return rows
    }

    /** The first message from the other side after the user's last read, noted once a conversation. */
    private fun firstUnreadOf(conversation: Conversation): String? {
        val participant = conversation.participant ?: return firstUnread[conversation.id]
        if (conversation.messages.isNotEmpty() && !firstUnread.containsKey(conversation.id)) {
            val unread = conversation.messages.firstOrNull {
                it.author.type != AuthorType.USER && participant.unreadCount > 0 && participant.lastRead?.let { read -> it.received > read } != false
            }
            firstUnread[conversation.id] = unread?.id.orEmpty()
        }
        return firstUnread[conversation.id]
    }

    /**
     * Whether [next] follows [message] in its group: the same side and author, on the same day. A
     * message whose receipt tells of a failure or a download ends its group, so that it shows.
     */
    private fun sameGroup(message: Message, next: Message) =
        groupOf(message.author) == groupOf(next.author) && message.received.toLocalDate() == next.received.toLocalDate() &&
            message.status !is FailedStatus && message.status !is DownloadFailed && message.status !is DownloadingStatus

    private fun groupOf(author: Author) = if (author.type == AuthorType.USER) AuthorType.USER.name else author.userId

    private fun position(first: Boolean, last: Boolean) = when {
        first && last -> MessagePosition.STANDALONE
        first -> MessagePosition.GROUP_TOP
        last -> MessagePosition.GROUP_BOTTOM
        else -> MessagePosition.GROUP_MIDDLE
    }

    private fun row(message: Message, position: MessagePosition): MessageItem {
        val outbound = message.author.type == AuthorType.USER
        val direction = if (outbound) MessageDirection.OUTBOUND else MessageDirection.INBOUND
        val top = position == MessagePosition.STANDALONE || position == MessagePosition.GROUP_TOP
        val label = if (outbound || !top) null else message.author.displayName
        val id = message.id
        val avatar = message.author.avatarUrl
        val shape = MessageShape.valueOf(position.name)
        // The receipt shows under the last message of a group.
        val receipt = if (position == MessagePosition.STANDALONE || position == MessagePosition.GROUP_BOTTOM) ConversationScreen() else null
        return when (message.content) {
            is ImageContent -> ImageMessageContainer(id, label, avatar, direction, position, shape, message.status, message, receipt, credentials())
            is FileContent -> FileMessageContainer(id, label, avatar, direction, position, shape, status = message.status, message = message, receipt = receipt)
            is Carousel -> CarouselContainer(id, label, avatar, direction, position, shape, status = message.status, message = message, receipt = receipt)
            is Form -> FormMessageContainer(id, label, avatar, direction, position, shape, status = message.status, message = message, receipt = receipt)
            else -> MessageContainer(id, label, avatar, direction, position, shape, MessageSize.NORMAL, message.status, message, receipt)
        }
    }

    private companion object {
        const val NEW_MESSAGES_ID = "new-messages"
        val DAY: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    }
}
