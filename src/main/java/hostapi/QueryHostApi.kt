package hostapi

/** The Dart side's call that asks the host for a value; the answer goes back as a one-element list. */
interface QueryHostApi {
    fun query(): Any?
}
