package app.init

import android.app.Activity
import inapp.ActivityLifecycleHandler

/** The line that the activity lifecycle handler logs when it handles [activity], selected by [kind]. */
class LifecycleHandlerActivityLogMessage(
    val handler: ActivityLifecycleHandler,
    val activity: Activity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        val callback = when (kind) {
            0 -> "onDestroy"
            1 -> "onStop"
            2 -> "onCreate"
            else -> "onStart"
        }
        return "Core_ActivityLifecycleHandler $callback() : ${activity.javaClass.name}, started activities: ${handler.startedActivityCount}"
    }
}
