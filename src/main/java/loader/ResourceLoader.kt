package loader

import android.content.Context

/**
 * A loader of resource ids from [context]: [source] is either a [ResourceOpener] that opens them
 * directly, or a [Loader] that loads the data their uris name.
 */
class ResourceLoader(val context: Context?, val source: Any) : Loader
