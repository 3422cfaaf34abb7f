package app.init

import android.content.Context
import app.analytics.SessionManager2
import app.core.notifier.AppStateData
import app.core.notifier.AppStateNotifier
import app.deviceadd.CoreModuleInfo
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry
import app.startup.LifecycleTask
import app.types.ReportManager
import com.moengage.core.internal.notifier.appstate.AppState
import config.ConfigMap
import logger.Logger

/**
 * The process's move to the foreground (kind 1) or the background (kind 0), run on the
 * initialisation executor: each SDK instance's app state notifier hears it, and in the background
 * its session keeps the time as its last interaction and its data is synced. A task whose [seq] is
 * no longer the latest start is dropped, since a newer transition has taken over.
 */
class ProcessExecutorTask(val seq: Int, val context: Context, val kind: Int) : Runnable {
    override fun run() {
        try {
            if (seq != SdkBootstrap.initCounter.get()) {
                Logger.print(message = LogMessageProvider(8))
                return
            }
            val foreground = kind == 1
            Logger.print(message = LogMessageProvider(if (foreground) 9 else 7))
            if (foreground) SdkBootstrap.trackFirstAppOpen(context)
            val state = if (foreground) AppState.FOREGROUND else AppState.BACKGROUND
            ReportManager.trackAppState(AppStateData(state, false, ConfigMap()))
            for (sdkInstance in InstanceRegistry.getAllInstances().values) {
                AppStateNotifier.get(sdkInstance).dispatch(AppStateData(state, true, ConfigMap()))
                // The app's start and each return to the foreground fetch the instance's remote config, and
                // register the device until the backend took its registration.
                if (foreground) CrashReporterFactory.getController(sdkInstance).let {
                    it.syncConfig(context)
                    (it.coreModuleInfo.value as CoreModuleInfo).retryDeviceRegistrationIfRequired(context)
                }
                if (!foreground) {
                    // The session's last interaction is the move to the background: it ends once the
                    // session timeout has passed since then (SessionManager2's isSessionActive).
                    val sessions = SessionManager2.getInstance(context, sdkInstance)
                    sessions.currentSession?.let {
                        it.lastInteractionTime = System.currentTimeMillis()
                        sessions.saveUserSession(context, it)
                    }
                    // The app background task: the instance's data is synced with its backend.
                    sdkInstance.taskHandler.execute(LifecycleTask(sdkInstance, context, 0))
                }
            }
            Logger.print(message = LogMessageProvider(if (foreground) 10 else 0))
        } catch (t: Throwable) {
            Logger.print(1, t, message = LogMessageProvider(if (kind == 1) 11 else 7))
        }
    }
}
