package handlers

import android.app.Activity

/** Told when an activity that a caller waits for is there. */
fun interface ActivityCallbacks {
    fun onActivity(activity: Activity)
}
