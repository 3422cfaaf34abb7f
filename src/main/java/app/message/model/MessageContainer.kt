/*
 * Wraps a message with its sender, layout, size and status; withMessage rebuilds a container
 * around a different message.
 */
package app.message.model

import app.conversation.model.Message
import app.conversation.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageShape
import zendesk.messaging.android.internal.model.MessageSize

/**
 * Unlike the file, form and carousel containers, size has no default here and must always be
 * passed.
 */
data class MessageContainer(
    val id: String,
    val label: String?,
    val avatarUrl: String?,
    val direction: MessageDirection,
    val position: MessagePosition,
    val shape: MessageShape,
    val size: MessageSize,
    val status: MessageStatus,
    @JvmField val message: Message,
    val receipt: ConversationScreen?,
) : MessageItem() {
    companion object {
        /**
         * Returns a new container with every field taken from messageContainer except message,
         * which is replaced, the same result as copy(message = message); the original is left
         * unchanged.
         */
        fun withMessage(messageContainer: MessageContainer, message: Message): MessageContainer {
            return with(messageContainer) {
                MessageContainer(id, label, avatarUrl, direction, position, shape, size, status, message, receipt)
            }
        }
    }
}
