/*
 * Builds one network-layer object per call from a single upstream dependency, with the branch
 * fixed by the index given at construction: index 0 yields a header interceptor, 1 a repository
 * over analytics storage, and any other index an event API. The source provider is read once per
 * call, and each cast throws ClassCastException if it yields the wrong type.
 */
package zendesk.analyticskit.android.internal.di

import android.os.Build
import inject.Factory
import inject.Provider
import locale.LocaleProvider
import repository.AnalyticsRepository
import zendesk.analyticskit.android.internal.data.EventApi
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage2
import zendesk.okhttp.HeaderInterceptor

/**
 * Provides the header interceptor, the analytics repository or the event API, chosen by [providerIndex].
 */
class ApiServiceProvider(
    module: Any?,
    @JvmField val sourceProvider: Provider<Any>,
    @JvmField val providerIndex: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                val source = sourceProvider.get() as LocaleProvider
                // Each header value is a suspend lambda, so the language tag is read from the
                // locale source every time the lambda runs, not once here.
                HeaderInterceptor(
                    setOf(
                        "Accept" to suspend { "application/json" },
                        "Content-Type" to suspend { "application/json" },
                        "Accept-Language" to suspend { source.locale().toLanguageTag() },
                        "User-Agent" to suspend {
                            // With an Android release of 14 this yields Zendesk-SDK/1.11.0
                            // Android/14 Variant/Messaging.
                            String.format(
                                "Zendesk-SDK/%s Android/%s Variant/Messaging",
                                "1.11.0",
                                Build.VERSION.RELEASE
                            )
                        },
                        "X-Zendesk-Client" to suspend { "mobile/android/sdk/messaging" },
                        "X-Zendesk-Client-Version" to suspend { "1.11.0" }
                    )
                )
            }
            1 -> {
                val source = sourceProvider.get() as AnalyticsStorage2
                AnalyticsRepository(source)
            }
            else -> {
                val retrofit = sourceProvider.get() as retrofit2.Retrofit
                // Retrofit returns a proxy implementing EventApi.
                retrofit.create(EventApi::class.java)
            }
        }
    }
}
