package app.message

import zendesk.ui.android.conversation.receipt.MessageReceiptPosition

/** A message receipt's state: its text, its text and icon colours (null: the view's own) and where it sits. */
data class MessageData(
    val messageText: String? = null,
    val textColor: Int? = null,
    val iconColor: Int? = null,
    val receiptPosition: MessageReceiptPosition = MessageReceiptPosition.INBOUND,
)
