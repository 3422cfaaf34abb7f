/*
 * Checks how MessageLogEntryMapper turns a conversation's messages into log rows. Each test builds
 * messages with `message`, then `rows` maps them and flattens every row to one string, so a whole
 * log is compared in one assertion. The expected lists pin down several rules: consecutive
 * messages from one author form a group, a business group's first row carries the label, and the
 * receipt sits on a group's last row. They also expect a date divider whenever the day changes and
 * a new-messages divider before the first unread message.
 */
package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Author
import app.conversation.model.Conversation
import app.conversation.model.FailedStatus
import app.conversation.model.Message
import app.conversation.model.Participant
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.message.model.MessageContainer
import app.message.model.MessagesDivider
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.messaging.android.internal.model.MessageLogType

/** The log's rows for a conversation: groups, their labels and receipts, and the dividers. */
class MessageLogEntryMapperTest {
    /**
     * Support and Ana are both BUSINESS authors but have different ids, so a message from one
     * never joins the other's group.
     */
    private val user = Author("u", AuthorType.USER)
    private val support = Author("s", AuthorType.BUSINESS, displayName = "Support")
    private val ana = Author("a", AuthorType.BUSINESS, displayName = "Ana")
    private val day = LocalDateTime.of(2026, 1, 1, 12, 0)

    /**
     * The text content is the id itself, so each flattened row names its message; `failed` only
     * switches the status between FailedStatus and SentStatus.
     */
    private fun message(id: String, author: Author, at: LocalDateTime, failed: Boolean = false) = Message(
        id, author, if (failed) FailedStatus(MessageStatus.Failure.UNKNOWN) else SentStatus(1, null, null), at, TextContent(id)
    )

    /** Each row as "divider TEXT" or "id position label receipt?". */
    private fun rows(messages: List<Message>, participant: Participant? = null) =
        MessageLogEntryMapper("New messages") { null }.map(Conversation("c", null, participant, messages), messages).map {
            // Any row that is neither a divider nor a message container fails the test here rather
            // than being skipped.
            when (it) {
                is MessagesDivider -> "${it.type} ${it.text}"
                is MessageContainer -> "${it.id} ${it.position} ${it.label} ${it.receipt != null}"
                else -> error("unexpected row $it")
            }
        }

    @Test
    fun messagesInARowFromOneAuthorAreOneGroupUnderTheirDaysDivider() {
        val messages = listOf(
            message("hi", user, day), message("one", support, day.plusMinutes(1)), message("two", support, day.plusMinutes(2)),
            message("three", support, day.plusMinutes(3)), message("ana", ana, day.plusMinutes(4)), message("next", ana, day.plusDays(1))
        )
        // Ana's next-day message comes after a new DATE divider and stands alone, with the label
        // repeated, although Ana also wrote the message before it.
        assertEquals(listOf(
            "DATE Jan 1, 2026", "hi STANDALONE null true",
            "one GROUP_TOP Support false", "two GROUP_MIDDLE null false", "three GROUP_BOTTOM null true",
            "ana STANDALONE Ana true",
            "DATE Jan 2, 2026", "next STANDALONE Ana true"
        ), rows(messages))
    }

    @Test
    fun aFailedMessageEndsItsGroupAndTheFirstUnreadOneStartsOneAfterTheNewMessagesDivider() {
        val messages = listOf(
            message("a", user, day), message("b", user, day.plusMinutes(1), failed = true), message("c", user, day.plusMinutes(2)),
            message("d", support, day.plusMinutes(3)), message("e", support, day.plusMinutes(4))
        )
        // The participant's read time is three minutes in, so "e" at four minutes is the first
        // unread message: the divider goes before it and it starts a new group apart from "d". The
        // failed "b" closes the group "a"-"b", leaving "c" alone.
        assertEquals(listOf(
            "DATE Jan 1, 2026", "a GROUP_TOP null false", "b GROUP_BOTTOM null true", "c STANDALONE null true",
            "d STANDALONE Support true", "NEW_MESSAGES New messages", "e STANDALONE Support true"
        ), rows(messages, Participant("p", "u", 1, day.plusMinutes(3))))
    }
}
