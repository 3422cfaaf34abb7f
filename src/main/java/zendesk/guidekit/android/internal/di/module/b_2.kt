package zendesk.guidekit.android.internal.di.module

import android.content.Context
import guide.GuideConfig
import inject.Factory
import injection.InstanceBinding
import java.io.File

/**
 * Provides, chosen by [providerIndex], the guide kit's base URL (0, from its GuideConfig) or its
 * HTTP cache directory (any other index, from the Context).
 */
class b_2(
    module: Any?,
    @JvmField val sourceProvider: InstanceBinding,
    @JvmField val providerIndex: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (providerIndex) {
            0 -> (sourceProvider.instance as GuideConfig).baseUrl
            // Only builds the path; the directory is not created here.
            else -> File((sourceProvider.instance as Context).cacheDir, "zendesk.guidekit.android")
        }
    }
}
