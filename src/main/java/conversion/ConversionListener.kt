package conversion

import android.content.Context
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry_Factory
import inject.Provider

/**
 * Gives the registry of the event runtime's backends (found in the app's metadata), made with the
 * context and the creation context factory that the providers give; [kind] names the graph.
 */
class ConversionListener(
    val kind: Int,
    private val contextProvider: Provider<*>,
    private val creationContextProvider: Provider<*>,
) : Provider<Any> {
    override fun get(): Any =
        MetadataBackendRegistry_Factory.newInstance(contextProvider.get() as Context, creationContextProvider.get())
}
