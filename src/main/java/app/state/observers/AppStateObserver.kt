/*
 * Reacts to app state changes by logging each change and, when the app comes to the foreground,
 * getting or creating the shared PushHelper and calling its onAppOpen with the stored context.
 * Failures in the push call are logged on their own. Any other failure is logged by the outer
 * catch, so no exception leaves onAppStateChanged. PushBaseStateObserver.disableSdkState writes
 * the companion's sdkDisabled flag while holding the companion's lock.
 */
package app.state.observers

import android.content.Context
import android.os.Build
import app.common.StateChangeMessages
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.logging.GlobalLogger
import app.push.PushHelper
import app.push.PushHelperMessages
import app.push.util.PushUtils
import support.SyncLock
import com.moengage.core.internal.notifier.appstate.AppState

/**
 * Handles events for app state.
 *
 */
internal class AppStateObserver(private val context: Context) : AppStateListener {

    override fun onAppStateChanged(data: AppStateData) {
        try {
            GlobalLogger.log(message = StateChangeMessages(28, this, data))
            when (data.state) {
                AppState.FOREGROUND -> {
                    GlobalLogger.log(message = AppStateObserverMessages(this, 0))
                    // The unlocked read skips locking once a helper exists. Inside the lock the
                    // instance is read again, so two foreground events arriving together do not
                    // each install a different helper.
                    val pushHelper = PushHelper.instance ?: synchronized(PushHelper::class.java) {
                        val helper = PushHelper.instance ?: PushHelper()
                        PushHelper.instance = helper
                        helper
                    }
                    try {
                        // Below API 33 onAppOpen always runs. From API 33, where posting
                        // notifications needs a runtime permission, it runs only if
                        // PushUtils.hasNotificationPermission returns true; otherwise nothing
                        // happens.
                        if (Build.VERSION.SDK_INT < 33) {
                            pushHelper.onAppOpen(context)
                        } else if (PushUtils.hasNotificationPermission(context)) {
                            pushHelper.onAppOpen(context)
                        }
                    } catch (e: Throwable) {
                        GlobalLogger.log(1, e, message = PushHelperMessages(pushHelper, 7))
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            GlobalLogger.log(1, e, message = AppStateObserverMessages(this, 1))
        }
    }

    companion object {
        @JvmField
        val lock = SyncLock(5)

        @JvmField
        var sdkDisabled: Boolean = false
    }
}
