package app.session

import android.content.Context
import app.inapp.log2.InAppInstanceRegistry
import app.sdk.SdkComponents
import app.userstate.SessionEvent

/** What the in-app module does when the user's session changes. */
class SessionChangeHandler {
    /**
     * Syncs the in-app meta at once for the new session, then asks for the campaigns shown on a
     * session change (they wait for that sync: [app.inapp.log2.InAppController.showOnSessionChange]).
     */
    fun onSessionChanged(context: Context, sdkInstance: SdkComponents, event: SessionEvent) {
        val controller = InAppInstanceRegistry.getViewHandler(sdkInstance)
        controller.syncImmediately(context, event)
        controller.showOnSessionChange(context)
    }
}
