package app.sdkinit

import android.content.Context
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import app.storage.entity.DataPointEntity
import com.moengage.core.model.AppStatus
import core.sync.CrashReporter
import org.json.JSONObject

/** An SDK instance's handler of device attributes: it checks a value before the value is tracked. */
class AttributeHandler(val sdkInstance: SdkComponents) {

    /** The app status task builds it with two flags that it doesn't read. */
    constructor(sdkInstance: SdkComponents, @Suppress("UNUSED_PARAMETER") first: Boolean, @Suppress("UNUSED_PARAMETER") second: Boolean) : this(sdkInstance)

    /** Tracks the app's install: an INSTALL event with [versionCode], stored for the next sync. */
    fun trackInstall(context: Context, repository: CrashReporter, versionCode: Int, status: AppStatus, callback: ResultEmitter) =
        trackStatus(repository, versionCode, status, callback)

    /** Tracks the app's update to [versionCode] as an UPDATE event, stored for the next sync. */
    fun trackUpdate(context: Context, repository: CrashReporter, versionCode: Int, status: AppStatus, callback: ResultEmitter) =
        trackStatus(repository, versionCode, status, callback)

    private fun trackStatus(repository: CrashReporter, versionCode: Int, status: AppStatus, callback: ResultEmitter) {
        val attributes = JSONObject().put("VERSION", versionCode)
        val dataPoint = JSONObject().put("EVENT_ACTION", status.name).put("EVENT_ATTRS", attributes.toString())
        repository.repository.localRepository.insertDataPoint(DataPointEntity(-1, System.currentTimeMillis(), dataPoint.toString()))
        callback.postSuccess(status)
    }

    companion object {
        /** Device attributes take plain values: text, numbers and booleans. */
        @JvmStatic
        fun isSupportedValue(value: Any?): Boolean =
            value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean
    }
}
