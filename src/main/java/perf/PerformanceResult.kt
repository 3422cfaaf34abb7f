package perf

/** The answer to a performance call: the handle of the trace or metric it started. */
fun interface PerformanceResult {
    fun success(result: Any?)
}
