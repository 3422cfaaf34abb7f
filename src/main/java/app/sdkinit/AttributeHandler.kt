package app.sdkinit

import android.content.Context
import app.analytics.AppStatusHandler
import app.callback.Callback
import app.events.TrackEventTask
import app.pending.ResultEmitter
import app.results.TrackEventResult
import app.sdk.SdkComponents
import com.android.billingclient.api.N_2
import com.moengage.core.model.AppStatus
import core.sync.CrashReporter
import moe.welrolor.MoERequestFailure

/** An SDK instance's handler of device attributes: it checks a value before the value is tracked. */
class AttributeHandler(val sdkInstance: SdkComponents) {

    /** The app status task builds it with two flags that it doesn't read. */
    constructor(sdkInstance: SdkComponents, @Suppress("UNUSED_PARAMETER") first: Boolean, @Suppress("UNUSED_PARAMETER") second: Boolean) : this(sdkInstance)

    /** Tracks the app's install: an INSTALL event with [versionCode], stored for the next sync. */
    fun trackInstall(context: Context, repository: CrashReporter, versionCode: Int, status: AppStatus, callback: ResultEmitter) =
        trackStatus(context, versionCode, status, callback)

    /** Tracks the app's update to [versionCode] as an UPDATE event, stored for the next sync. */
    fun trackUpdate(context: Context, repository: CrashReporter, versionCode: Int, status: AppStatus, callback: ResultEmitter) =
        trackStatus(context, versionCode, status, callback)

    /** The status goes through the instance's event handler; once tracked, AppStatusHandler tells [callback] the status. */
    private fun trackStatus(context: Context, versionCode: Int, status: AppStatus, callback: ResultEmitter) {
        val tracked = ResultEmitter()
        tracked.setSuccessListener(object : Callback {
            override fun invoke(p1: Any?): Any? = AppStatusHandler(callback, status, 0).invoke(p1 as TrackEventResult)
        })
        tracked.setErrorListener(object : Callback {
            override fun invoke(p1: Any?): Any? = callback.postError(p1 as MoERequestFailure)
        })
        TrackEventTask(sdkInstance, context, status.name, N_2().a(versionCode, "VERSION"), tracked).run()
    }

    companion object {
        /** Device attributes take plain values: text, numbers and booleans. */
        @JvmStatic
        fun isSupportedValue(value: Any?): Boolean =
            value is String || value is Int || value is Long || value is Double || value is Float || value is Boolean
    }
}
