package app.sdk2

import android.content.Context
import app.sdk.SdkComponents
import cache.InstanceCache

/** Each SDK instance's core parts, by instance id, as the plugin's tasks look them up. */
object CoreInstanceProvider {
    /** The user data managers that delete a user's data, one per instance id. */
    @JvmField
    val userDeletionCache = InstanceCache(0)

    /** The instance's core data parts: its repository and its compliance switch. */
    @JvmStatic
    fun getCoreManager(context: Context, sdkInstance: SdkComponents): CoreManager = CoreManager(context, sdkInstance)

    /** The instance's core controller. */
    @JvmStatic
    fun getController(sdkInstance: SdkComponents): CoreController = CrashReporterFactory.getController(sdkInstance)
}
