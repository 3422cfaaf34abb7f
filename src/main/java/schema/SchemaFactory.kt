package schema

import android.content.Context
import inject.Provider

/** Gives the app's package name (the events' store keys its rows by it); [kind] names the graph. */
class SchemaFactory(private val contextProvider: Provider<*>, val kind: Int) : Provider<String> {
    override fun get(): String = (contextProvider.get() as Context).packageName
}
