package transportstate

/** Whether a transport is closing or closed. */
class TransportState {
    @Volatile
    var closing = false

    @Volatile
    var closed = false
}
