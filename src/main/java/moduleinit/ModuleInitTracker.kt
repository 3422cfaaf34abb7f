package moduleinit

import app.sdk.SdkComponents
import java.util.concurrent.CopyOnWriteArraySet

/** The instances whose feature modules have finished initialising. */
object ModuleInitTracker {
    private val initialised = CopyOnWriteArraySet<String>()

    @JvmStatic
    fun onModulesInitialised(sdkInstance: SdkComponents) {
        initialised.add(sdkInstance.instanceConfig.instanceId)
    }
}
