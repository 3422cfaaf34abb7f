/*
 * Builds the HTTP stack from three argument providers whose meaning depends on the index: indices
 * 0 and 2 assemble identically configured OkHttp clients from a logging interceptor, a header
 * interceptor and a cache directory, while index 1 and any other index assemble a Retrofit
 * instance from a base URL, a client and a converter factory. Each call reads every argument
 * provider once and builds a new object.
 */
package zendesk.analyticskit.android.internal.di

import inject.Factory
import inject.Provider
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import zendesk.okhttp.HeaderInterceptor

/**
 * Provides the OkHttp client or the Retrofit instance, chosen by [providerIndex].
 */
class HttpClientProvider(
    module: Any?,
    @JvmField val firstArgProvider: Provider<Any>,
    @JvmField val secondArgProvider: Provider<Any>,
    @JvmField val thirdArgProvider: Provider<Any>,
    @JvmField val providerIndex: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                val loggingInterceptor = firstArgProvider.get() as HttpLoggingInterceptor
                val headerInterceptor = secondArgProvider.get() as HeaderInterceptor
                val cacheDir = thirdArgProvider.get() as File
                // Application interceptors run in the order added, so the logging interceptor
                // handles each request before the header interceptor adds its headers. The disk
                // cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB).
                OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .cache(Cache(cacheDir, 20 * 1024 * 1024L))
                    .build()
            }
            1 -> {
                val baseUrl = firstArgProvider.get() as String
                val client = secondArgProvider.get() as OkHttpClient
                val converterFactory = thirdArgProvider.get() as retrofit2.Converter.Factory
                // Retrofit's builder throws IllegalArgumentException if the base URL is not a
                // valid HTTP URL or has a path not ending in a slash.
                retrofit2.Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(converterFactory)
                    .build()
            }
            2 -> {
                val loggingInterceptor = firstArgProvider.get() as HttpLoggingInterceptor
                val headerInterceptor = secondArgProvider.get() as HeaderInterceptor
                val cacheDir = thirdArgProvider.get() as File
                OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(headerInterceptor)
                    .cache(Cache(cacheDir, 20 * 1024 * 1024L))
                    .build()
            }
            else -> {
                val baseUrl = firstArgProvider.get() as String
                val client = secondArgProvider.get() as OkHttpClient
                val converterFactory = thirdArgProvider.get() as retrofit2.Converter.Factory
                retrofit2.Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(converterFactory)
                    .build()
            }
        }
    }
}
