package app.sdk2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.M_2
import app.init.ProcessLifecycleObserver
import logger.Logger2
import app.sdk.SdkComponents
import app.storage.entity.DataPointEntity
import org.json.JSONObject

/** The instance's core controller. */
class CoreController(@JvmField val sdkInstance: SdkComponents) {
    val components: SdkComponents get() = sdkInstance
    val initState get() = CrashReporterFactory.getCache(sdkInstance).initState

    /** The instance's device registration part, made on first use (CoreControllerLogMessage kind 11 makes it). */
    val coreModuleInfo: Lazy<Any?> = lazy(CoreControllerLogMessage(this, 11))

    /** Guards [lifecycleObserver]. */
    val lock = Any()

    /** The process lifecycle observer that [register] added, until it is removed. */
    var lifecycleObserver: ProcessLifecycleObserver? = null

    /** Adds a process lifecycle observer for the app, once; from another thread it moves to the main one. */
    fun register(context: Context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.log(sdkInstance.dataController, 0, null, null, CoreControllerLogMessage(this, 27), 7)
            Handler(Looper.getMainLooper()).post { register(context) }
            return
        }
        try {
            synchronized(lock) {
                if (lifecycleObserver != null) return
                val observer = ProcessLifecycleObserver(context.applicationContext)
                M_2.G.f.a(observer)
                lifecycleObserver = observer
            }
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.dataController, 1, e, null, CoreControllerLogMessage(this, 28), 4)
        }
    }

    /** The instance's user attribute part, which the attribute tasks run with. */
    val attributeHandler: inapp.InAppManager by lazy { inapp.InAppManager(null, sdkInstance, 0) }

    /** Tracks the user's attributes: stored as a data point for the next sync. */
    val eventHandler = AttributeEvents()

    inner class AttributeEvents {
        fun trackEvent(context: Context, attributes: Map<*, *>, onSuccess: () -> Any?, onFailure: (Any?) -> Any?) {
            val payload = JSONObject()
            for ((key, value) in attributes) payload.put(key.toString(), value)
            val dataPoint = JSONObject().put("EVENT_ACTION", "EVENT_ACTION_USER_ATTRIBUTE").put("EVENT_ATTRS", payload.toString())
            val repository = CrashReporterFactory.getRepository(context, sdkInstance)
            repository.repository.localRepository.insertDataPoint(DataPointEntity(-1, System.currentTimeMillis(), dataPoint.toString()))
            onSuccess()
        }
    }
}
