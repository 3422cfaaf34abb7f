package app.ui.receipt

import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition

/**
 * What a message receipt shows: its text, whether the avatar beside it shows, its position, whether
 * the message is still being sent, and the colours of the text and of the status icon.
 */
data class ReceiptState(
    val text: String = "",
    val avatarVisible: Boolean = false,
    val position: MessageReceiptPosition = MessageReceiptPosition.INBOUND,
    val sending: Boolean = false,
    @ColorInt val textColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
)
