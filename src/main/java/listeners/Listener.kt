package listeners

/** Hears a state change; the connectivity holder tells its listeners the new network state. */
fun interface Listener {
    fun onStateChanged(state: Int)
}
