package app.init

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import logger.SdkLogger

/** The process-wide resources of the SDK, released when its last instance goes. */
object CoreController {
    /** Removes the process lifecycle observer; call on the main thread. */
    fun cleanup(context: Context) {
        synchronized(SdkBootstrap.lock) {
            val observer = SdkBootstrap.processObserver ?: return
            SdkLogger.log { "Core_CoreController cleanup() : removing the process lifecycle observer" }
            ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
            SdkBootstrap.processObserver = null
        }
    }
}
