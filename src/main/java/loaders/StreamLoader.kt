package loaders

import android.content.Context
import platform.EnvironmentInfoProvider

/**
 * Loads a raw resource's stream: through [opener] when it opens resources itself, or through
 * [uriLoader], the loader of the resource's URI.
 */
class StreamLoader private constructor(
    val context: Context,
    val opener: EnvironmentInfoProvider?,
    val uriLoader: DataLoader?,
) : DataLoader {
    constructor(context: Context, opener: EnvironmentInfoProvider) : this(context, opener, null)

    constructor(context: Context, uriLoader: DataLoader) : this(context, null, uriLoader)
}
