package activity.result

/** Receives an activity's result, as the contract parsed it. */
fun interface ResultSink {
    fun accept(result: Any?)
}
