package app.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.media.SdkFacade
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import sdk.model.SyncConfig

/** The instance's repository, under the name the user data calls use. */
object CoreInstanceProvider {
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    /** The instance's state kept in memory for the process's life. */
    @JvmStatic
    fun getStateCache(sdkInstance: SdkComponents) = CrashReporterFactory.getCache(sdkInstance)

    /** What the instance's start does for the user's tracked identities. */
    @JvmStatic
    fun getLaunchTracker(sdkInstance: SdkComponents) = LaunchTracker(sdkInstance)

    /** Syncs the uid identity once the configured delay after the start has passed, when identity sync is on. */
    class LaunchTracker(private val sdkInstance: SdkComponents) {
        fun track(context: Context, config: SyncConfig) {
            if (!config.isIdentitySyncEnabled) return
            val appContext = context.applicationContext
            Handler(Looper.getMainLooper()).postDelayed({
                sdkInstance.taskHandler.executeRunnable(Runnable { SdkFacade.syncUidAttribute(appContext, sdkInstance) })
            }, config.identitySyncDelaySeconds * 1000)
        }
    }
}
