/*
 * Watches the process lifecycle. Create, resume, pause and destroy only log at level 5, while
 * start and stop set AppState2.isForeground and hand a ProcessExecutorTask to the executor held in
 * SdkBootstrap.lazyHandler. Start increments SdkBootstrap.initCounter and stop only reads it, so a
 * stop task carries the same number as the start before it. For example, a start that makes the
 * counter 3 sends 3, the following stop also sends 3, and the next start sends 4.
 */
package app.init

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logger.Logger
import state.AppState2
import java.util.concurrent.ExecutorService

class ProcessLifecycleObserver(val context: Context) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        Logger.print(5, message = ProcessLifecycleLog(this, 1))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.print(5, message = ProcessLifecycleLog(this, 4))
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger.print(5, message = ProcessLifecycleLog(this, 3))
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.print(5, message = ProcessLifecycleLog(this, 2))
    }

    override fun onStart(owner: LifecycleOwner) {
        try {
            val appContext = context
            Logger.print(message = LogMessageProvider(6))
            AppState2.isForeground = true

            // incrementAndGet gives each start its own number even when calls race.
            val seq = SdkBootstrap.initCounter.incrementAndGet()
            (SdkBootstrap.lazyHandler.value as ExecutorService).execute(ProcessExecutorTask(seq, appContext, 1))
        } catch (t: Throwable) {
            Logger.print(1, t, message = ProcessLifecycleLog(this, 5))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        try {
            val appContext = context
            Logger.print(message = LogMessageProvider(5))
            AppState2.isForeground = false

            val seq = SdkBootstrap.initCounter.get()
            (SdkBootstrap.lazyHandler.value as ExecutorService).execute(ProcessExecutorTask(seq, appContext, 0))
        } catch (t: Throwable) {
            Logger.print(1, t, message = ProcessLifecycleLog(this, 0))
        }
    }
}
