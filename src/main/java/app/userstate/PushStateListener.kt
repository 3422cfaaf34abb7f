package app.userstate

import observer.ActivityStateEventObserver

/** Told of each change in the current user's state (UserStateNotifier). */
interface PushStateListener : ActivityStateEventObserver {
    fun onUserEvent(data: SessionEvent)
}
