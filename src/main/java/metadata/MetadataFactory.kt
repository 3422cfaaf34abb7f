package metadata

import android.content.Context
import com.google.android.datatransport.runtime.backends.CreationContextFactory_Factory
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory
import inject.Provider

/**
 * Gives the factory of the contexts that the event runtime's backends are created with, for the
 * context that [contextProvider] gives; [kind] names the graph.
 */
class MetadataFactory(private val contextProvider: Provider<*>, val kind: Int) : Provider<Any> {
    override fun get(): Any = CreationContextFactory_Factory.newInstance(
        contextProvider.get() as Context,
        TimeModule_EventClockFactory.eventClock(),
        TimeModule_UptimeClockFactory.uptimeClock(),
    )
}
