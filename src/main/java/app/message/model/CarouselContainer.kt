/*
 * Wraps a carousel message with its sender, layout and status details as one MessageItem entry.
 */
package app.message.model

import app.conversation.model.Message
import app.conversation.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Size defaults to FULL_WIDTH rather than NORMAL as in the file and form containers; label,
 * avatarUrl and receipt may be null.
 */
data class CarouselContainer(
    val id: String,
    val label: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val size: MessageSize = MessageSize.FULL_WIDTH,
    val status: MessageStatus,
    val message: Message,
    val receipt: ConversationScreen?,
) : MessageItem()
