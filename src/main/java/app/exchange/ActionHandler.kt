package app.exchange

/**
 * A request and, once it was sent, its response (an ApiResponse, or an authorization failure that
 * stands in for it), as handed along the interceptor chain.
 */
class ActionHandler(val request: Any?, val response: Any?)
