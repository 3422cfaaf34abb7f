package dash

import loading.ErrorThrower
import java.io.IOException

/**
 * A DASH media source as its callbacks see it: the [loader] of its manifest, the error that ended
 * manifest loading for good, and the processing of the loaded manifest ([processManifest]).
 */
class DashSource(@JvmField val loader: ErrorThrower, private val manifestProcessor: (Boolean) -> Unit) {
    @JvmField
    var manifestFatalError: IOException? = null

    fun processManifest(scanForManifest: Boolean) = manifestProcessor(scanForManifest)
}
