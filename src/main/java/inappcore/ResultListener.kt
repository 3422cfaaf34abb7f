package inappcore

/** Told once a piece of in-app work is over, with its result (null when there is none). */
fun interface ResultListener {
    fun onComplete(result: Any?)
}
