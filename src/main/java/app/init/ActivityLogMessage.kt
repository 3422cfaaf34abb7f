/*
 * Turns a callback kind into one log line's text, built on each invoke() call rather than when the
 * object is made.
 */
package app.init

import android.app.Activity

/** The line that [SdkActivityLifecycleCallbacks] logs for each callback, selected by [kind]. */
class ActivityLogMessage(
    val callbacks: SdkActivityLifecycleCallbacks,
    val activity: Activity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Kinds 0 to 5 each name a callback; any other kind, 6 or -1 alike, reads
        // onActivityDestroyed.
        val callback = when (kind) {
            0 -> "onActivityResumed"
            1 -> "onActivityPaused"
            2 -> "onActivityCreated"
            3 -> "onActivityStopped"
            4 -> "onActivityStarted"
            5 -> "onActivitySaveInstanceState"
            else -> "onActivityDestroyed"
        }
        return "Core_SdkActivityLifecycleCallbacks $callback() : ${activity.javaClass.simpleName}"
    }
}
