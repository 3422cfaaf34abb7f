/*
 * Holds the display data for one conversation row: texts, avatar URL, unread count and colour
 * ints. Its timestamp is passed to ConversationListEntry, whose sortKey orders the list. A null
 * dateTimeStamp gives a null key.
 */
package conversation.items

import androidx.annotation.ColorInt
import java.time.LocalDateTime

data class ConversationItem(
    override val id: String,
    override val dateTimeStamp: LocalDateTime?,
    val formattedDateTimeStampString: String,
    val participantName: String,
    val conversationTitle: String,
    val avatarUrl: String,
    val latestMessage: String,
    val latestMessageOwner: String?,
    val unreadMessages: Int,
    val accessibilityTitle: String,
    @ColorInt val unreadMessagesColor: Int,
    @ColorInt val dateTimestampTextColor: Int,
    @ColorInt val lastMessageTextColor: Int,
    @ColorInt val conversationParticipantsTextColor: Int,
    @ColorInt val conversationTitleTextColor: Int
) : ConversationListEntry(dateTimeStamp)
