package app.action

/**
 * A pair the SDK hands along: a request and, once it was sent, its response (an ApiResponse, or an
 * authorization failure that stands in for it) on the interceptor chain ([first], [second]); or a
 * query's WHERE clause and its arguments. Kind 17 is a retrying call's listener for one of its
 * attempts ([target] the call, [argument] the attempt).
 */
open class ActionHandler(val request: Any?, val response: Any?) {
    constructor(whereClause: String, whereArgs: Array<String>) : this(request = whereClause, response = whereArgs)

    /** A where clause made by the storage callers, who pass the pair's kind (19) first. */
    constructor(kind: Int, whereClause: String, whereArgs: Array<String>) : this(whereClause, whereArgs)

    /** A listener of kind [kind] for [target]; the flag is not read. */
    constructor(kind: Int, target: Any?, argument: Any?, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(target, argument)

    /** [request] under the name the gRPC callers read (the call that a kind 17 listener serves). */
    @JvmField
    val target: Any? = request

    val first: Any? get() = request
    val second: Any? get() = response
    val whereClause: String get() = request as String

    @Suppress("UNCHECKED_CAST")
    val whereArgs: Array<String> get() = response as Array<String>
}
