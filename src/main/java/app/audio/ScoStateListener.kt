package app.audio

/** Hears the Bluetooth SCO audio link come up and go down. */
interface ScoStateListener {
    fun onScoConnected()

    fun onScoDisconnected()
}
