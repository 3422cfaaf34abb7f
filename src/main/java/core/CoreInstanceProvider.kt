package core

import android.app.Application
import android.content.Context
import app.init.SdkActivityLifecycleCallbacks
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import core.sync.CrashReporter
import inapp.ActivityLifecycleHandler
import lifecycle.ActivityLifecycleRegistry

/** Each instance's core parts, under the names the start-up runner uses. */
object CoreInstanceProvider {
    @JvmStatic
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkComponents): CrashReporter =
        CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents): CrashReporter = getRepositoryForInstance(context, sdkInstance)

    /** The instance's state kept in memory. */
    @JvmStatic
    fun getCache(sdkInstance: SdkComponents) = CrashReporterFactory.getCache(sdkInstance)

    @JvmStatic
    fun getLifecycleHandlerForInstance(sdkInstance: SdkComponents) = LifecycleHandler(sdkInstance)

    /** Registers the application callbacks through which the instance hears its activities. */
    class LifecycleHandler(private val sdkInstance: SdkComponents) {
        fun registerApplicationCallbacks(application: Application) {
            sdkInstance.logger.log { "Core_LifecycleHandler registerApplicationCallbacks() : " }
            ActivityLifecycleRegistry.register(application)
            application.registerActivityLifecycleCallbacks(SdkActivityLifecycleCallbacks(sdkInstance, ActivityLifecycleHandler(sdkInstance)))
        }
    }
}
