package core

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import cache.InstanceCache

/** An instance's repository and core state, and its user deletion tracker, under the names SdkUtils uses. */
object InstanceProvider {
    @JvmField
    val userDeletionTrackers = InstanceCache(7)

    private val coreStates = InstanceCache(8)

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun getCoreState(sdkInstance: SdkComponents): CoreState =
        coreStates.getOrCreate(sdkInstance.instanceConfig.instanceId) { CoreState() } as CoreState

    /** How far the instance's initialisation has come. */
    class CoreState {
        val initialisation = Initialisation()
    }

    class Initialisation {
        @Volatile
        var isCompleted = false
    }
}
