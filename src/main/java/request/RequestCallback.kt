package request

/** Hears a processed request's result. */
fun interface RequestCallback {
    fun onResult(result: Any?)
}
