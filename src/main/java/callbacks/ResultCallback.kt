package callbacks

/** Told the result of a call. */
fun interface ResultCallback {
    fun onResult(result: Any?)
}
