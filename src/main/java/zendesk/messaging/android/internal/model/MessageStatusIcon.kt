package zendesk.messaging.android.internal.model

/** The status icon beside a message's receipt. */
enum class MessageStatusIcon {
    NO_ICON,
    TAIL_SENDING,
    TAIL_SENT,
    FAILED,
}
