package app.interceptor

import app.common.Chain
import app.result.ConversationResult

/** One step of the SDK's network call: it may change the request or the response and proceed. */
interface Interceptor {
    fun intercept(chain: Chain): ConversationResult
}
