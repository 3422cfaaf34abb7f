package abtest

import app.inapp2.InAppConfigMeta
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app campaigns on screen, for showing them again when the orientation changes: the
 * nudges per activity class name, and the one campaign that is not a nudge.
 */
object AbTestingState {
    @JvmField
    val campaignsByActivity = ConcurrentHashMap<String, Any>()

    @JvmField
    @Volatile
    var currentMeta: InAppConfigMeta? = null
}
