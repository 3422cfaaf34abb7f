package app.result

/** Receives a result's two values and the error that ended it, if any. */
fun interface ResultReceiver {
    fun onResult(first: Any?, second: Any?, error: Exception?)
}
