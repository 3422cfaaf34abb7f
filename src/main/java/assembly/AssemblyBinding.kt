package assembly

import analytics.model2.AnalyticsSettings
import inject.Factory
import inject.Provider
import keyvalue.KeyValueStorage
import injection.InstanceBinding
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import zendesk.analyticskit.android.internal.data.AnalyticsRepository
import zendesk.analyticskit.android.internal.data.EventApi
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage

/**
 * Assembles a kit's part from its bindings, chosen by [kind]: 17 is the analytics kit's
 * repository, from its settings, event API, events storage, scope and IO dispatcher.
 */
class AssemblyBinding(
    @JvmField val settings: InstanceBinding,
    @JvmField val api: Provider<Any>,
    @JvmField val storage: Provider<*>,
    @JvmField val scope: InstanceBinding,
    @JvmField val dispatcher: Provider<Any>,
    @JvmField val kind: Int
) : Factory<Any> {
    override fun get(): Any {
        return when (kind) {
            17 -> AnalyticsRepository(
                settings.instance as AnalyticsSettings,
                api.get() as EventApi,
                AnalyticsStorage(storage.get() as KeyValueStorage),
                scope.instance as CoroutineScope,
                dispatcher.get() as CoroutineDispatcher
            )
            else -> throw IllegalStateException("AssemblyBinding of kind $kind assembles nothing")
        }
    }
}
