package callbacks

/** Told the result of a call: its value on success, or the details and message of its failure. */
interface ResultCallback {
    fun success(result: Any?)

    fun error(details: Any?, message: String?)
}
