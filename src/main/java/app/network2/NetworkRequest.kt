package app.network2

/** The interceptors' name for a [Request]: the same fields, built and copied the same way. */
typealias NetworkRequest = Request
