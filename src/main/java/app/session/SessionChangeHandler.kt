package app.session

import android.content.Context
import app.inapp.AppStateHandler
import app.inapp.InAppTrackingTask
import app.sdk.SdkComponents
import app.userstate.SessionEvent

/** What the in-app module does when the user's session changes. */
class SessionChangeHandler {
    /**
     * Syncs the in-app meta at once for the new session ([InAppTrackingTask] 0), then hands the
     * synced data on ([InAppTrackingTask] 1, app.media.SdkFacade kind 7's handleSyncData: the
     * device-level frequency caps, then the campaigns shown on a session change).
     */
    fun onSessionChanged(context: Context, sdkInstance: SdkComponents, event: SessionEvent) {
        val handler = AppStateHandler(context, sdkInstance)
        InAppTrackingTask(handler, event, 0).run()
        InAppTrackingTask(handler, event, 1).run()
    }
}
