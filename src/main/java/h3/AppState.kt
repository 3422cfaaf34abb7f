package h3

import android.content.Context
import app.crash.CrashLogSync
import app.sdk.SdkComponents
import cache.InstanceCache

/** Whether the app is in the foreground, and each instance's crash log sync. */
object AppState {
    @JvmStatic
    @Volatile
    var isForeground: Boolean = false

    private val crashLogSyncs = InstanceCache(3)

    @JvmStatic
    internal fun getCrashLogSync(context: Context, sdkInstance: SdkComponents): CrashLogSync =
        crashLogSyncs.getOrCreate(sdkInstance.instanceConfig.instanceId) { CrashLogSync(context, sdkInstance) } as CrashLogSync
}
