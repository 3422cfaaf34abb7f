package connectionbanner

/**
 * What the connection banner tells: nothing, a lost connection, a connection under way, or one
 * that is back.
 */
enum class ConnectionBannerStatus {
    NONE, DISCONNECTED, CONNECTING, RECONNECTING, CONNECTED
}
