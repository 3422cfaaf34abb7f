package app.errors

/** Attaches the trace that [trace] gives to [throwable], as a suppressed exception. */
object ExceptionTracer {
    @JvmStatic
    fun attachTrace(throwable: Throwable, trace: () -> Any?) {
        trace()?.let { throwable.addSuppressed(Exception(it.toString())) }
    }
}
