package app.init

import inapp.ActivityLifecycleHandler

/** The activity lifecycle handler's lines that name no activity (steps and failures), selected by [kind]. */
class LifecycleHandlerLogMessage(
    val handler: ActivityLifecycleHandler,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any = "Core_ActivityLifecycleHandler " + when (kind) {
        0 -> "onStart() : "
        4 -> "onDestroy() : "
        5 -> "onResume() : "
        6 -> "onResume() : "
        7 -> "onStop() : started activities: ${handler.startedActivityCount}"
        8 -> "onStop() : "
        else -> "onCreate() : "
    }
}
