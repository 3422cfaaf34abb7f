package app.inapp.log2

import android.app.Activity
import androidx.lifecycle.b0_2
import app.inapp2.InAppConfigMeta
import app.sdk.SdkComponents
import common.MainThread
import java.util.concurrent.ConcurrentHashMap

/** Each SDK instance's in-app view controller, made on first use. */
internal object InstanceCache {
    private val controllers = ConcurrentHashMap<String, Controller>()

    fun controllerFor(sdkInstance: SdkComponents): Controller =
        controllers.getOrPut(sdkInstance.instanceConfig.instanceId) { Controller(b0_2(sdkInstance)) }

    /** An instance's view handler and what it does when the activity's orientation changes. */
    class Controller(val viewHandler: b0_2) {
        val orientationHandler = OrientationHandler(viewHandler)
    }

    class OrientationHandler(val viewHandler: b0_2) {
        /** Removes the campaign's view from the activity on the main thread, to be shown again. */
        fun onActivityChanged(activity: Activity, meta: InAppConfigMeta) {
            MainThread.post { LogMessageSupplier(meta, viewHandler, activity, 18).invoke() }
        }
    }
}
