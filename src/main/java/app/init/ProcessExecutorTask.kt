package app.init

import android.content.Context
import app.core.notifier.AppStateData
import app.core.notifier.AppStateNotifier
import app.sdk2.InstanceRegistry
import app.startup.LifecycleTask
import app.types.ReportManager
import com.moengage.core.internal.notifier.appstate.AppState
import config.ConfigMap
import logger.Logger

/**
 * The process's move to the foreground (kind 1) or the background (kind 0), run on the
 * initialisation executor: each SDK instance's app state notifier hears it, and in the background
 * its data is synced. A task whose [seq] is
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
                // The app background task: the instance's data is synced with its backend.
                if (!foreground) sdkInstance.taskHandler.execute(LifecycleTask(sdkInstance, context, 0))
            }
            Logger.print(message = LogMessageProvider(if (foreground) 10 else 0))
        } catch (t: Throwable) {
            Logger.print(1, t, message = LogMessageProvider(if (kind == 1) 11 else 7))
        }
    }
}
