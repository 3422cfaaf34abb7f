package instances

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.media.SdkFacade
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import core.CoreInstanceProvider
import core.sync.CrashReporter

/** An instance's repository and its controller, under the names the push task runner uses. */
object InstanceCache {
    @JvmStatic
    fun get(context: Context, sdkInstance: SdkComponents): CrashReporter = CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun create(sdkInstance: SdkComponents) = Controller(sdkInstance)

    class Controller(private val sdkInstance: SdkComponents) {
        /** Reloads the instance's remote config after [delayMillis], as a push asked. */
        fun scheduleConfig(context: Context, delayMillis: Long) {
            Handler(Looper.getMainLooper()).postDelayed({
                sdkInstance.taskHandler.execute(Runnable {
                    sdkInstance.remoteConfig = SdkFacade(22).loadRemoteConfig(context, sdkInstance)
                })
            }, delayMillis)
        }

        /** Registers the application callbacks through which the instance hears its activities. */
        fun register(application: Application) =
            CoreInstanceProvider.getLifecycleHandlerForInstance(sdkInstance).registerApplicationCallbacks(application)
    }
}
