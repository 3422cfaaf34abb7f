package app.sdk2

import android.content.Context
import app.sdk.SdkComponents
import app.storage.entity.DataPointEntity
import org.json.JSONObject

/** The instance's core controller. */
class CoreController(@JvmField val sdkInstance: SdkComponents) {
    val components: SdkComponents get() = sdkInstance
    val initState get() = CrashReporterFactory.getCache(sdkInstance).initState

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
