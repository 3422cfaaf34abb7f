package loader

import android.content.Context

/** A loader of data that [context] opens (its resources, assets or content); [kind] says which. */
class ContextLoader(val context: Context?, val kind: Int) : Loader
