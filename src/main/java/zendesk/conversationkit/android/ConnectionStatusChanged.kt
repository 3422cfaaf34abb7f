/*
 * Wraps a new connection status as a conversation event that is compared and hashed by that status
 * alone.
 */
package zendesk.conversationkit.android

/**
 * The realtime connection changed to [connectionStatus].
 */
public class ConnectionStatusChanged(public val connectionStatus: ConnectionStatus) : ConversationEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ConnectionStatusChanged && connectionStatus == other.connectionStatus)

    override fun hashCode(): Int = connectionStatus.hashCode()

    /**
     * Prints, for example, as ConnectionStatusChanged(connectionStatus=CONNECTED).
     */
    override fun toString(): String = "ConnectionStatusChanged(connectionStatus=$connectionStatus)"
}
