package contextfactory

import android.content.Context
import inject.Provider

/** Gives the one [context] that a component graph was made with; [kind] names the graph. */
class ContextFactory(private val context: Context, val kind: Int) : Provider<Context> {
    override fun get(): Context = context
}
