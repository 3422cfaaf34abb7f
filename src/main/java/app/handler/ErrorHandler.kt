package app.handler

/** Describes where a failing remembered value was made, for the trace attached to its error. */
fun interface ErrorHandler {
    fun describe(instance: Any?): String?
}
