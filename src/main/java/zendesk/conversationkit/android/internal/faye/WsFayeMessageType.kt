package zendesk.conversationkit.android.internal.faye

/** The type of an event that the realtime socket publishes on the user's channel. */
enum class WsFayeMessageType {
    MESSAGE,
    ACTIVITY,
    CONVERSATION_ADDED,
    CONVERSATION_REMOVED,
    CONVERSATION_UPDATE,
    USER_MERGE,
    UPLOAD_FAILED,
    UNKNOWN,
}
