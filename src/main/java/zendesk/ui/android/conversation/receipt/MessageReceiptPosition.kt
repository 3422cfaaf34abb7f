package zendesk.ui.android.conversation.receipt

/**
 * Where a receipt sits and what it says: under an inbound or an outbound message, and whether that
 * message is being sent, was sent or failed.
 */
enum class MessageReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
}
