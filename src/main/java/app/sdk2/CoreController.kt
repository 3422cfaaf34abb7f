package app.sdk2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.M_2
import app.init.ProcessLifecycleObserver
import app.media.syncConfig
import logger.Logger2
import app.sdk.SdkComponents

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

    /** Fetches the instance's remote config on its task executor (the config handler's sync). */
    fun syncConfig(context: Context) {
        try {
            sdkInstance.taskHandler.execute(Runnable { app.media.SdkFacade(22).syncConfig(context, sdkInstance) })
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.dataController, 1, e, null, CoreControllerLogMessage(this, 22), 4)
        }
    }

    /** The instance's user attribute part, which the attribute tasks run with. */
    val attributeHandler: inapp.InAppManager by lazy { inapp.InAppManager(null, sdkInstance, 0) }

    /** Sets the user's identities (UserIdentityManager): stored, then synced with the next report. */
    val eventHandler = AttributeEvents()

    inner class AttributeEvents {
        fun trackEvent(context: Context, attributes: Map<*, *>, onSuccess: () -> Any?, onFailure: (Any?) -> Any?) {
            val identities = attributes.entries.associate { it.key.toString() to it.value.toString() }
            app.user.UserIdentityManager(sdkInstance).setIdentifiers(context, identities, onComplete = { onSuccess() }, onFailure = { onFailure(it) })
        }
    }
}
