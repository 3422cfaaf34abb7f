package zendesk.okhttp

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets each of [headers] on every request. A header's value is computed again for each request,
 * so values that change (such as the locale) are always current.
 */
class HeaderInterceptor(private val headers: Set<Pair<String, suspend () -> String?>>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        runBlocking {
            for ((name, value) in headers) {
                value()?.let { builder.header(name, it) }
            }
        }
        return chain.proceed(builder.build())
    }
}
