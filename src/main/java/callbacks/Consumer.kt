package callbacks

/** Takes one value, here a billing result. */
fun interface Consumer {
    fun accept(value: Any?)
}
