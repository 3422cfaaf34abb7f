package zendesk.android.events

/**
 * The state of the realtime connection, as events report it.
 */
enum class ConnectionStatus {
    CONNECTED, CONNECTING, DISCONNECTED
}
