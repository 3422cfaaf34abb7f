package zendesk.guidekit.android.internal.di.module

import guideapi.GuideApi
import guideapi.GuideStore
import inject.Factory
import inject.Provider
import retrofit2.Retrofit
import zendesk.analyticskit.android.internal.di.ApiServiceProvider

/**
 * Provides, chosen by [providerIndex], the guide kit's search service (0) or article service (1),
 * both made by the Retrofit that [sourceProvider] gives, or (any other index) the header
 * interceptor for the LocaleProvider it gives, as the kits' ApiServiceProvider makes it.
 */
class a_2(
    private val module: Any?,
    @JvmField val sourceProvider: Provider<Any>,
    @JvmField val providerIndex: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> (sourceProvider.get() as Retrofit).create(GuideStore::class.java)
            1 -> (sourceProvider.get() as Retrofit).create(GuideApi::class.java)
            else -> ApiServiceProvider(module, sourceProvider, 0).get()
        }
    }
}
