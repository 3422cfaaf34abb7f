package lifecycle

import android.app.Application
import app.init.SdkBootstrap

/** Registers the process-wide activity and process lifecycle observers once ([SdkBootstrap]). */
object ActivityLifecycleRegistry {
    @JvmStatic
    fun register(application: Application) = SdkBootstrap.initialize(application)
}
