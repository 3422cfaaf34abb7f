package callbacks

/** Takes the window layout information that the window extensions report for an activity. */
fun interface LayoutCallback {
    fun invoke(value: Any)
}
