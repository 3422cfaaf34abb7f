/*
 * Wraps a file message with its direction, position, shape, size and status as a MessageItem
 * entry.
 */
package app.message.model

import app.conversation.model.Message
import app.conversation.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Size defaults to NORMAL when not given; label, avatarUrl and receipt are nullable, while the
 * message itself is required.
 */
data class FileMessageContainer(
    val id: String,
    val label: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val size: MessageSize = MessageSize.NORMAL,
    val status: MessageStatus,
    val message: Message,
    val receipt: ConversationScreen?,
) : MessageItem()
