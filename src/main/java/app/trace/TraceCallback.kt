package app.trace

import app.handler.ErrorHandler

/** The text of the trace that [handler] gives for [instance]; [kind] tells the callbacks apart. */
class TraceCallback(val kind: Int, val handler: ErrorHandler, val instance: Any?) : () -> Any? {
    override fun invoke(): Any? = handler.describe(instance)
}
