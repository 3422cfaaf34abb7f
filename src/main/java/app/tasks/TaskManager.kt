package app.tasks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import app.pending.ResultEmitter
import app.push.util.PushUtils

/**
 * The push permission's flows: where the app can't ask for the notification permission itself,
 * the user is taken to the app's notification settings, with the flow's extras on the intent.
 */
class TaskManager {
    fun run(context: Context) = runWithExtras(context, emptyMap())

    fun runWithExtras(context: Context, extras: Map<String, String>) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startActivity(intent)
    }

    /** Runs the flow for [requestCode] and, once the user is back in the app, posts whether the permission is now held. */
    fun runWithCallback(context: Context, requestCode: Int, resultEmitter: ResultEmitter) {
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var paused = false
            override fun onActivityPaused(activity: Activity) { paused = true }
            override fun onActivityResumed(activity: Activity) {
                if (!paused) return
                app.unregisterActivityLifecycleCallbacks(this)
                resultEmitter.postSuccess(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PushUtils.hasNotificationPermission(context))
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        runWithExtras(context, mapOf("request_code" to requestCode.toString()))
    }

    companion object {
        @JvmField
        var instance: TaskManager? = null
    }
}
