/*
 * Wraps an image message with layout, status and an optional authorization token as a MessageItem.
 */
package app.message.model

import app.conversation.model.Message
import app.conversation.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape

data class ImageMessageContainer(
    val id: String,
    val label: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    @JvmField val status: MessageStatus,
    @JvmField val message: Message,
    val receipt: ConversationScreen?,
    val authorizationToken: String?,
) : MessageItem()
