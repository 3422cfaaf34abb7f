package playerutil

/** An event the older player hands to each of its listeners in turn. */
fun interface PlayerListenerEvent {
    fun invoke(listener: Any?)
}
