package zendesk.conversationkit.android

/**
 * The state of ConversationKit's connection to the messaging service. CONNECTED_REALTIME is a
 * live realtime link; CONNECTED is reachable without it.
 */
enum class ConnectionStatus {
    CONNECTED, CONNECTED_REALTIME, CONNECTING, DISCONNECTED, RECONNECTING
}
