/*
 * Builds one log line's text from a callback kind each time invoke() runs, reading the activity's
 * simple class name then.
 */
package app.init

import android.app.Activity

/** The line that [FallbackActivityLifecycleCallbacks] logs for each callback, selected by [kind]. */
class FallbackCallbackLogMessage(
    val callbacks: FallbackActivityLifecycleCallbacks,
    val activity: Activity,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // The numbering differs from ActivityLogMessage: kind 0 is onActivityPaused here, not
        // onActivityResumed, and kinds outside 0 to 5 read onActivityStarted.
        val callback = when (kind) {
            0 -> "onActivityPaused"
            1 -> "onActivityResumed"
            2 -> "onActivityDestroyed"
            3 -> "onActivityCreated"
            4 -> "onActivitySaveInstanceState"
            5 -> "onActivityStopped"
            else -> "onActivityStarted"
        }
        return "Core_FallbackActivityLifecycleCallbacks $callback() : ${activity.javaClass.simpleName}"
    }
}
