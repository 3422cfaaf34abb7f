package operation

/** Where a database operation's outcome goes: its result, or an error code and message. */
interface OperationResult {
    fun success(result: Any?)

    fun error(errorCode: Any?, errorMessage: String?)
}
