package app.tasks2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.media.SdkFacade
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.model.action.NavigationAction
import adid.TaggedHolder
import helpers.ActionParser
import kotlinx.datetime.internal.format.l_2
import org.json.JSONObject
import payload.PayloadUtils

// The push helper's steps ([CampaignStore] is its shared state): a push that the Firebase messaging
// service receives goes to the notification handler of the SDK instance it names (on the default
// channel, made when missing), its click (through
// the click tracker activity) is tracked and handled there, and a new token is registered with each
// instance.

/** The SDK instance that [payload] names ("moe_app_id", without its "_DEBUG" suffix); initialised when it is the app's own. */
private fun instanceFor(context: Context, payload: Bundle): SdkComponents? {
    l_2.t(context, payload)
    val appId = payload.getString("moe_app_id") ?: return null
    return InstanceRegistry.getInstance(appId.substringBefore("_DEBUG"))
}

/** Shows [payload]'s notification on its instance's task executor; a payload no instance takes is left alone. */
fun CampaignStore.handlePushPayload(context: Context, payload: Bundle) {
    try {
        val sdkInstance = instanceFor(context, payload)
        if (sdkInstance == null) {
            SdkFacade.log(0, null, null, PushHelperLog(this, 4), 7)
            return
        }
        player.DispatchTask(3, context, this).run()
        sdkInstance.taskExecutor.execute(NotificationCleanupTask(sdkInstance, context, payload))
    } catch (t: Throwable) {
        SdkFacade.log(1, t, null, PushHelperLog(this, 16), 4)
    }
}

/**
 * A notification's click that the click tracker activity received: it is tracked, then its action runs
 * (a button's navigation action in place of the default one, or its other action) and the notification
 * leaves the drawer.
 */
fun CampaignStore.onNotificationClick(extras: Bundle, tracker: PushTracker) {
    SdkFacade.log(0, null, null, PushHelperLog(this, 1), 7)
    val context = tracker.applicationContext
    val sdkInstance = instanceFor(context, extras) ?: return
    sdkInstance.taskExecutor.execute(TaskRunnable(sdkInstance, context, Intent().putExtras(extras), 2))
    val actions = PayloadUtils.getActions(extras)
    val action = if (actions.length() > 0) ActionParser(6).parse(actions.getJSONObject(0)) else null
    if (action is NavigationAction) {
        extras.putParcelable("moe_navAction", action)
        extras.putBoolean("moe_isDefaultAction", false)
    }
    if (action is JSONObject) {
        ActionHandler(sdkInstance).onActionPerformed(tracker, TaggedHolder(action.optString("name"), action))
    } else {
        InstanceCaches.getStorage(sdkInstance).handleNotificationClick(extras, tracker)
    }
    ClickHandler(sdkInstance, 0).dismissNotificationAfterClick(context, extras)
}

/** A new push token from Firebase, registered with every SDK instance; the token listeners hear it on the main thread. */
fun CampaignStore.passPushToken(context: Context, token: String) {
    for (sdkInstance in InstanceRegistry.getAllInstances().values) {
        val handler = pushtoken.TokenRegistrationHandler(sdkInstance)
        sdkInstance.taskExecutor.execute(app.sdkinit.TaskRunnable(4, context, handler, null, token, "FCM"))
    }
    android.os.Handler(android.os.Looper.getMainLooper()).post(player.DispatchTask(token, tokenListeners.toSet()))
}
