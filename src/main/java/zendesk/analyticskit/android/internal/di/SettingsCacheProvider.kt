/*
 * Supplies either the analytics base URL (index 0) or a cache directory under the app cache dir
 * (any other index), both read from the single instance the factory holds.
 */
package zendesk.analyticskit.android.internal.di

import android.content.Context
import analytics.model2.AnalyticsSettings
import inject.Factory
import inject.InstanceFactory
import java.io.File

/**
 * Provides the analytics base URL or the cache directory, chosen by [providerIndex].
 */
class SettingsCacheProvider(
    module: Any?,
    @JvmField val sourceProvider: InstanceFactory<Any>,
    @JvmField val providerIndex: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> {
                val source = sourceProvider.instance as AnalyticsSettings
                source.baseUrl
            }
            else -> {
                val source = sourceProvider.instance as Context
                // This only builds the path; the directory is not created here.
                File(source.cacheDir, "zendesk.analyticskit.android")
            }
        }
    }
}
