/*
 * Exercises the push SDK inside the running app. Messages go to MoEFireBaseMessagingService or
 * straight to the storage handler's showNotification. The tests read posted notifications from the
 * NotificationManager shadow and tap them by building PushTracker from their PendingIntents. They
 * then wait for tracked data points in the repository's local store. Each test first waits until
 * the Application's SDK instance has initialised. Tests using SdkBackend point the SDK at it
 * through a system property. Shared process state, such as the push listener and the instance
 * registry, is changed inside try/finally and put back afterwards.
 */
package com.moengage.firebase

import android.app.Activity
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ClipboardManager
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.campaignFromJson
import app.init.FallbackActivityLifecycleCallbacks
import app.core.CoreInstanceProvider
import app.pool.ObjectPools
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry
import app.tasks2.InstanceCaches
import app.types.ReportManager
import com.google.firebase.messaging.RemoteMessage
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.listener.TokenAvailableListener
import com.moengage.pushbase.push.PushMessageListener
import com.torvoto.app.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class MoEFireBaseMessagingServiceTest {
    /**
     * Getters, so each use reads the current test's application and the shadow of its notification
     * manager.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val drawer get() = shadowOf(application.getSystemService(NotificationManager::class.java))

    /** The service as the system makes it, on the app's context (Robolectric's service controller can't reflect on Firebase's service). */
    private fun service() = MoEFireBaseMessagingService().also {
        // attachBaseContext is protected, so it is reached by reflection with access switched on.
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(it, application)
    }

    /** The app's SDK instance, which the Application initialises. */
    private fun sdk(): SdkComponents {
        // The !! fails the test if no instance is registered under the app id taken from
        // resources.
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        await { CoreInstanceProvider.getStateCache(sdk).initState.isInitialised }
        return sdk
    }

    /**
     * Pumps the main looper every 20 ms for up to ten seconds and then asserts the condition, so a
     * timeout fails the test.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Taps [intent] (a notification's or its button's), which opens the click tracker; what the tracker opened. */
    private fun tap(intent: PendingIntent): Intent? {
        val tracker = Robolectric.buildActivity(PushTracker::class.java, shadowOf(intent).savedIntent).setup().get()
        // The tracker must be finishing as soon as it has handled the tap.
        assertTrue(tracker.isFinishing)
        return shadowOf(tracker).nextStartedActivity
    }

    private fun bundle(data: Map<String, String>) = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }

    /**
     * Base payload for one campaign; each extra pair adds a key, or replaces one, since map
     * addition keeps the right-hand value.
     */
    private fun push(campaignId: String, vararg more: Pair<String, String>) = mapOf(
        "push_from" to "moengage", "moe_app_id" to application.getString(R.string.moe_app_id), "gcm_campaign_id" to campaignId,
        "gcm_title" to "Your order", "gcm_alert" to "It is on its way",
    ) + more

    @Test
    fun aPushIsShownWithItsTextsAndButtonAndItsClicksAreTrackedAndOpenTheirLinks() {
        val sdk = sdk()
        val button = """[{"action_id": "track", "action_title": "Track", "action_data": {"name": "navigate", "type": "deepLink", "value": "https://example.com/track"}}]"""
        // A web notification whose body opens moe_webUrl, with one button that deep-links to the
        // track URL.
        service().onMessageReceived(RemoteMessage.Builder("sdk@fcm").setData(push("job-1", "gcm_notificationType" to "gcm_webNotification",
            "moe_webUrl" to "https://example.com/orders/1", "gcm_actions" to button)).build())
        await { drawer.allNotifications.size == 1 }
        val notification = drawer.allNotifications.single()
        assertEquals("moe_default_channel", notification.channelId)
        assertEquals("Your order", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("It is on its way", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Track"), notification.actions.map { it.title.toString() })
        assertEquals(Uri.parse("https://example.com/track"), tap(notification.actions[0].actionIntent)?.data)
        assertEquals(Uri.parse("https://example.com/orders/1"), tap(notification.contentIntent)?.data)
        // After the taps, the drawer holds no notification.
        assertTrue(drawer.allNotifications.isEmpty())
        val store = CrashReporterFactory.getRepository(application, sdk).storage.local
        // One clicked data point per tap, both naming campaign job-1.
        await { store.getDataPoints().count { it.details.contains("NOTIFICATION_CLICKED_MOE") && it.details.contains("job-1") } == 2 }
    }

    @Test
    fun aPayloadThatIsNotTheSdksOrWhoseCampaignWasShownIsNotShown() {
        val sdk = sdk()
        val handler = InstanceCaches.getStorage(sdk)
        fun show(data: Map<String, String>) = handler.showNotification(application, bundle(data))
        // Without push_from the payload is not taken as the SDK's, and nothing is shown.
        show(push("error-1") - "push_from")
        assertTrue(drawer.allNotifications.isEmpty())
        show(push("error-2"))
        // The same campaign id arriving a second time still leaves a single notification.
        show(push("error-2"))
        assertEquals(1, drawer.allNotifications.size)
    }

    @Test
    fun aButtonsCustomActionReachesThePushListenerAndACallWithoutANumberDialsNothing() {
        val sdk = sdk()
        val controller = InstanceCaches.getController(sdk)
        val appListener = controller.messageListener
        val heard = mutableListOf<String>()
        // The app's listener is swapped for one that records each payload, and the finally block
        // puts it back so later tests get it again.
        controller.messageListener = object : PushMessageListener() {
            override fun a(context: Context, payload: String) { heard += payload }
        }
        try {
            val buttons = "[" + """{"action_id": "offer", "action_title": "Get offer", "action_data": {"name": "customAction", "value": "SAVE10"}}, """ +
                """{"action_id": "call", "action_title": "Call us", "action_data": {"name": "call", "value": "soon"}}""" + "]"
            InstanceCaches.getStorage(sdk).showNotification(application, bundle(push("action-1", "gcm_actions" to buttons)))
            // Destructuring needs at least two actions on the notification, taken in button order.
            val (offer, call) = drawer.allNotifications.single().actions
            // The custom action starts no activity; its value reaches the listener instead.
            assertNull(tap(offer.actionIntent))
            assertEquals(listOf("SAVE10"), heard)
            // The value "soon" is no phone number, so the call button starts nothing.
            assertNull(tap(call.actionIntent))
        } finally {
            controller.messageListener = appListener
        }
    }

    @Test
    fun aTappedPushWithATestInAppShowsTheServedCampaignWhichHoldsItsPlace() {
        val sdk = sdk()
        val backend = SdkBackend.start()
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        // The backend holds this pop-up campaign under the id t-1, for the SDK's test in-app
        // request.
        backend.testInAppPayloads["t-1"] = Json.parseToJsonElement("""{"campaign_id":"t-1","campaign_name":"Test offer","template_type":"POP_UP","orientations":["PORTRAIT"],
            "primary_container":{"id":1,"style":{"width":80,"background":{"color":{"a":1,"r":255,"g":255,"b":255}}},"widgets":[
            {"id":2,"type":"TEXT","content":"Test offer","style":{"font":{"size":20,"color":{"a":1,"r":40,"g":40,"b":60}}}},
            {"id":3,"type":"BUTTON","content":"Got it","style":{"width":60,"font":{"size":16,"color":{"a":1,"r":255,"g":255,"b":255}},
            "background":{"color":{"a":1,"r":30,"g":120,"b":220}}},"actions":[{"type":"DISMISS"}]}]}}""").jsonObject
        // The app's screen, which the in-app state follows (a later test's new application gets the SDK's lifecycle callbacks here).
        val probe = Robolectric.buildActivity(Activity::class.java).create()
        // The fallback callbacks are registered only when ReportManager did not record the probe's
        // creation.
        if (ReportManager.lastActivity !== probe.get()) application.registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Waits until the in-app state treats the set-up screen as its current activity.
        await { InAppStateManager.currentActivityOrNull() === screen.get() }
        // The push carries a test in-app that names campaign t-1.
        val inApp = """{"cid": "t-1", "isTest": true, "timeDelay": 1}"""
        InstanceCaches.getStorage(sdk).showNotification(application, bundle(push("test-inapp-1", "moe_inapp" to inApp)))
        // The tap opens the click tracker over the screen, which is back in front once the tracker goes.
        screen.pause()
        val tracker = Robolectric.buildActivity(PushTracker::class.java, shadowOf(drawer.allNotifications.single().contentIntent).savedIntent).setup()
        tracker.pause()
        screen.resume()
        tracker.stop().destroy()
        // Waits until the screen's window holds a view with id 20001.
        await { screen.get().window.decorView.findViewById<View>(20001) != null }
        // Exactly one test in-app request reached the backend, and it named campaign t-1.
        assertEquals("t-1", backend.received("v1/inapp/test").single().body!!["identifiers"]!!.jsonObject["campaign_id"]!!.jsonPrimitive.content)
        val handler = InAppInstanceRegistry.getCampaignCache(sdk)
        // A plain pop-up campaign, built only to ask whether the active campaign blocks it.
        val popUp = campaignFromJson(Json.parseToJsonElement("""{"campaign_id":"c-pop","expiry_time":4102444800000,"template_type":"POP_UP"}""").jsonObject, null)
        assertEquals("t-1", handler.activePushToInApp?.campaignId)
        // Another pop-up can't take its place.
        assertTrue(handler.isBlockedByActivePushToInApp(popUp))
        backend.stop()
    }

    @Test
    fun aCouponButtonOpensADialogWhoseButtonCopiesTheCodeAndTracksTheCopy() {
        val sdk = sdk()
        val button = """[{"action_id": "coupon", "action_title": "Get coupon", "action_data": {"name": "coupon", "value": "SAVE20"}}]"""
        InstanceCaches.getStorage(sdk).showNotification(application, bundle(push("coupon-1", "gcm_actions" to button)))
        // The tracker is built from the coupon button's PendingIntent.
        val tracker = Robolectric.buildActivity(PushTracker::class.java, shadowOf(drawer.allNotifications.single().actions[0].actionIntent).savedIntent).setup().get()
        // The tracker stays under the dialog until it goes.
        assertFalse(tracker.isFinishing)
        val dialog = tracker.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing the dialog's positive button must close it and then let the tracker finish.
        await { !dialog.isShowing && tracker.isFinishing }
        val clipboard = application.getSystemService(ClipboardManager::class.java)
        // The clipboard's first item must be the coupon code.
        assertEquals("SAVE20", clipboard.primaryClip!!.getItemAt(0).text)
        val store = CrashReporterFactory.getRepository(application, sdk).storage.local
        // The copy is tracked as a data point naming both the event and the code.
        await { store.getDataPoints().any { it.details.contains("EVENT_ACTION_COUPON_CODE_COPY") && it.details.contains("SAVE20") } }
    }

    @Test
    fun aNewTokenIsRegisteredWithTheSdkBackendAndItsListenersHearIt() {
        val sdk = sdk()
        // The token goes to every registered instance: those that earlier tests left in the process are set aside for this one.
        val others = synchronized(InstanceRegistry.lock) {
            // filterValues copies the other entries before their keys are removed, and both steps
            // happen under the registry's lock.
            InstanceRegistry.instances.filterValues { it !== sdk }.also { InstanceRegistry.instances.keys.removeAll(it.keys) }
        }
        val backend = SdkBackend.start()
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        val listener = TokenAvailableListener { heard += it.token }
        // The listener is added to the shared cache here and removed again in the finally block.
        ObjectPools.sharedCache.tokenListeners.add(listener)
        try {
            service().onNewToken("token-1")
            // The backend and the listener must each hold token-1 exactly once.
            await { backend.pushTokens.toList() == listOf("token-1") && heard == listOf("token-1") }
        } finally {
            ObjectPools.sharedCache.tokenListeners.remove(listener)
            backend.stop()
            // The set-aside instances go back into the registry under the same lock.
            synchronized(InstanceRegistry.lock) { InstanceRegistry.instances.putAll(others) }
        }
    }
}
