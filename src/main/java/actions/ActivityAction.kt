package actions

import android.app.Activity
import app.activitystate.ActivityEvent

/**
 * A test on a remembered activity event, chosen by kind. Kind 27: whether the event is about
 * [activity] (its "activityInstance" extra), so that a stopped or destroyed activity is not kept.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(event: Any?): Boolean = when (kind) {
        27 -> (event as ActivityEvent).extras.values["activityInstance"] === activity
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
