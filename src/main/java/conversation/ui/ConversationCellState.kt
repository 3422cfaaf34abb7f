/*
 * Holds everything one conversation cell shows: texts, avatar, unread count, click listener,
 * accessibility title and one color int per text element. Being a data class, two states with
 * equal fields compare equal.
 */
package conversation.ui

import app.avatar.AvatarImageState
import functions.LogMessageSupplier

internal data class ConversationCellState(
    val participants: String,
    val conversationTitle: String,
    val lastMessage: String,
    val lastMessageOwner: String?,
    val avatarImageState: AvatarImageState?,
    val dateTimeStamp: String,
    val unreadMessagesCount: Int,
    val clickListener: LogMessageSupplier,
    val accessibilityTitle: String,
    val unreadMessagesCountColor: Int,
    val dateTimestampTextColor: Int,
    val lastMessageTextColor: Int,
    val conversationParticipantsTextColor: Int,
    val conversationTitleTextColor: Int
)
