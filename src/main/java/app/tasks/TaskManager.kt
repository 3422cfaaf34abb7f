package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Build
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

    /** Runs the flow for [requestCode] and posts whether the permission is now held. */
    fun runWithCallback(context: Context, requestCode: Int, resultEmitter: ResultEmitter) {
        runWithExtras(context, mapOf("request_code" to requestCode.toString()))
        resultEmitter.postSuccess(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || PushUtils.hasNotificationPermission(context))
    }

    companion object {
        @JvmField
        var instance: TaskManager? = null
    }
}
