package ui

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor the messaging HTTP client carries; it passes each request on as it is. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
