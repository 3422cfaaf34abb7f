package app.common

import app.exchange.ActionHandler
import app.result.ConversationResult

/** What an interceptor sees of the network call: the current exchange, logging, and the next step. */
interface Chain {
    /** The current exchange (an ActionHandler with the request and, once sent, the response). */
    val data: Any?

    fun logInfo(tag: String?, message: String)

    fun logError(tag: String?, message: String, throwable: Throwable?)

    /** Hands [data] to the next interceptor and returns what the rest of the chain produced. */
    fun proceed(data: ActionHandler): ConversationResult
}
