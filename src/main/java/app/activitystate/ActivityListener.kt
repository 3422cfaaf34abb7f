package app.activitystate

import observer.ActivityStateEventObserver

/** Told of each step in an activity's life (ActivityStateNotifier). */
interface ActivityListener : ActivityStateEventObserver {
    fun onActivityEvent(data: ActivityEvent)
}
