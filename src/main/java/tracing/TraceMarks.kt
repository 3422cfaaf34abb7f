package tracing

/**
 * Trace points around a call's stream events: where a trace would mark the listener's task, tag
 * it and link it to the executor's task. This build records no traces, so they mark nothing.
 */
object TraceMarks {
    @JvmStatic
    fun traceTask() {}

    @JvmStatic
    fun attachTag() {}

    @JvmStatic
    fun linkOut() {}
}
