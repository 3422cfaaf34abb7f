package mediautil

/** An event the player hands to each of its listeners in turn. */
fun interface ListenerEvent {
    fun invoke(listener: Any?)
}
