package lifecycle

/** A callback with no argument, run once a piece of work is over (TaskHandlerImpl.restart). */
fun interface Callback {
    fun invoke()
}
