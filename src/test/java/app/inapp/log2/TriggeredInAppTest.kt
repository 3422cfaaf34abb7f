/*
 * Runs the in-app flow end to end against a local SdkBackend. Each test serves one campaign that
 * waits for a "purchase" event, waits for the app's SDK instance to initialise, starts an activity
 * that the in-app state tracks, runs the meta sync, tracks the event and then looks for the in-app
 * on the activity. The helpers must run in that order: the sync needs the served meta, and the
 * event only matches a trigger that the sync has handed to the evaluator. Shown, clicked and
 * dismissed events are checked in the batches the backend receives when data is synced at the
 * background trigger point.
 */
package app.inapp.log2

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.campaign2.CampaignData
import app.core.CoreInstanceProvider
import app.init.FallbackActivityLifecycleCallbacks
import app.midavik.FrequencyCapping2
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.startup.SyncHandler
import com.moengage.inapp.internal.model.SyncType
import app.trigger.evaluator.EvaluatorCaches
import app.types.ReportManager
import com.android.billingclient.api.N_2
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.inapp.internal.model.enums.CampaignSubType
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.torvoto.app.R
import inapp.campaign.AnalyticsService
import inapp.campaign.CampaignMeta
import inapp.campaign.DeliveryControl
import inapp.campaign.DisplayControl
import inapp.campaign.InAppCampaign
import inapp.campaign.Rules
import inapp.campaign.Trigger
import inapp.model.Campaign
import inapp.model.HtmlCampaignPayload
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkbackend.SdkBackend
import trigger.TriggerCampaignData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

@RunWith(RobolectricTestRunner::class)
class TriggeredInAppTest {
    /**
     * A new backend is started for each test instance. Its URL goes into the system property
     * before the SDK is used, so the app's requests reach it. stop() shuts it down after each
     * test.
     */
    private val backend = SdkBackend.start().also { System.setProperty(SdkBackend.BASE_URL_PROPERTY, it.baseUrl) }
    private val application get() = RuntimeEnvironment.getApplication()
    /**
     * The trigger's only filter is an executed "purchase" action, which each test's
     * trackEvent("purchase") completes.
     */
    private val trigger = """{"primary_condition":{"included_filters":{"filters":[{"action_name":"purchase","executed":true}]}}}"""

    @After
    fun stop() = backend.stop()

    /** The app's SDK instance, once its start has initialised it. */
    private fun sdk(): SdkComponents {
        // The startup provider's part, which Robolectric leaves out: WorkManager starts with the app.
        androidx.startup.AppInitializer.getInstance(application).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // The instance is looked up by the app id string resource. The !! fails the test if the
        // app's start has not registered it.
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 30_000
        // Polls every 50 ms for up to 30 s. On timeout the loop just ends and the instance is
        // returned as it is.
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        return sdk
    }

    /**
     * A started activity, once the in-app state follows it. The app's start registers the fallback
     * lifecycle callbacks once a process; a later test's new application gets them here.
     */
    private fun activity(): Activity {
        val probe = Robolectric.buildActivity(Activity::class.java).create()
        // If lastActivity is not the probe, no callbacks reported the probe's creation in this
        // application, so a new FallbackActivityLifecycleCallbacks is added before the real
        // activity is set up.
        if (ReportManager.lastActivity !== probe.get()) application.registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5_000
        // Waits up to 5 s, in 20 ms steps, for the in-app state to hold this activity.
        while (InAppStateManager.currentActivityOrNull() !== activity && System.currentTimeMillis() < end) Thread.sleep(20)
        return activity
    }

    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject

    /** Serves the campaign [id], which waits for a purchase, with [payload] for the app's in-app meta sync. */
    private fun serve(id: String, expiry: Long, payload: String) {
        // Serves one campaign with the given expiry and priority 1. Its frequency-capping meta
        // sets no delay and ignores the global one, and the minimum delay between in-apps is 0.
        backend.inAppMeta = json("""{"campaigns":[{"campaign_id":"$id","expiry_time":$expiry,"trigger":$trigger,
            "delivery":{"priority":1,"fc_meta":{"ignore_global_delay":true,"count":0,"delay":0}}}],"min_delay_btw_inapps":0}""")
        // The payload is kept apart from the meta, under the campaign id.
        backend.inAppPayloads[id] = json(payload)
    }

    /**
     * The app's in-app meta sync as its start runs it: the served campaign's meta and payload reach
     * the in-app state, and its trigger path the evaluator.
     */
    private fun synced(sdk: SdkComponents) {
        InAppInstanceRegistry.getViewHandler(sdk).syncMeta(application, SyncType.APP_OPEN, null)
    }

    /** The in-app's view on [activity] once it shows within [ms], or null. */
    private fun inApp(activity: Activity, ms: Long): View? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Each pass idles the main looper so that work queued on it, such as adding the in-app
            // view, runs. It then checks the decor view for id 20001 and sleeps 50 ms so
            // background threads can go on. With ms = 3_000 that is at most about 60 passes.
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.findViewById<View>(20001)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun sent(): String {
        // Fetches the instance through sdk() again, then syncs stored data as on going to the
        // background. The assertion fails the test if the sync reports false. All batches the
        // backend has taken are joined into one string for the contains checks.
        assertTrue(SyncHandler.syncData(application, sdk(), ReportSyncTriggerPoint.APP_BACKGROUND, false))
        return backend.batches.joinToString()
    }

    @Test
    fun aTrackedEventThatCompletesACampaignsTriggerShowsItsHtmlInAppWhoseDismissIsTracked() {
        // The expiry is an hour ahead, so the campaign is still live when the event comes.
        serve("c1", System.currentTimeMillis() + 3_600_000, """{"campaign_id":"c1","campaign_name":"Sale","inapp_type":"HTML","html":{"payload":"<html><body><h1>Sale</h1></body></html>"}}""")
        val sdk = sdk()
        val activity = activity()
        synced(sdk)
        // Tracking the trigger's action under this instance's id is what should lead to c1 being
        // shown.
        app.user2.UserApi.trackEvent(application, "purchase", N_2(), sdk.instanceMeta.instanceId)
        val view = inApp(activity, 30_000)
        assertNotNull(view)
        // The back key dismisses it.
        view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // A null parent shows the view was taken out of the window's hierarchy.
        assertNull(view.parent)
        // Leaves time for the shown and dismissed events to be recorded before sent() syncs them.
        Thread.sleep(500)
        val batch = sent()
        assertTrue(batch, batch.contains("MOE_IN_APP_SHOWN") && batch.contains("MOE_IN_APP_DISMISSED") && batch.contains("c1"))
    }

    /**
     * rgb is spliced into the colour object as raw JSON, so callers pass escaped "r", "g", "b"
     * pairs. action is one action object placed in the actions array. The width 60, top margin 2
     * and radius 8 match the model-built buttons in InAppViewsTest.
     */
    private fun button(id: Int, text: String, rgb: String, action: String) = """{"id":$id,"type":"BUTTON","content":"$text","style":{"width":60,
        "margin":{"top":2},"alignment":"CENTER","font":{"size":16,"color":{"a":1,"r":255,"g":255,"b":255}},"background":{"color":{"a":1,$rgb}},
        "border":{"radius":8}},"actions":[$action]}"""

    @Test
    fun aTrackedEventThatCompletesACampaignsTriggerShowsItsNativeInAppWhoseClickAndDismissAreTracked() {
        // A native pop-up of four widgets: a close button that dismisses, the "Spring offer" text,
        // a button that copies SPRING20 and a "No thanks" button that dismisses.
        serve("c3", System.currentTimeMillis() + 3_600_000, """{"campaign_id":"c3","campaign_name":"Spring","orientations":["PORTRAIT"],"primary_container":{"id":1,
            "style":{"width":86,"padding":{"left":3,"right":3,"top":3,"bottom":3},"border":{"color":{"a":1,"r":200,"g":200,"b":210},"radius":16,"width":1},
            "background":{"color":{"a":1,"r":255,"g":255,"b":255}}},"widgets":[{"id":1,"type":"CLOSE_BUTTON","style":{"width":32},"actions":[{"type":"DISMISS"}]},
            {"id":2,"type":"TEXT","content":"Spring offer","style":{"alignment":"CENTER","font":{"size":22,"color":{"a":1,"r":40,"g":40,"b":60}}}},
            ${button(3, "Copy code SPRING20", "\"r\":30,\"g\":120,\"b\":220", """{"type":"COPY_TEXT","text":"SPRING20"}""")},
            ${button(4, "No thanks", "\"r\":170,\"g\":170,\"b\":180", """{"type":"DISMISS"}""")}]}}""")
        val sdk = sdk()
        val activity = activity()
        synced(sdk)
        app.user2.UserApi.trackEvent(application, "purchase", N_2(), sdk.instanceMeta.instanceId)
        val view = inApp(activity, 30_000)!!
        assertEquals("Spring offer", view.findViewById<TextView>(30002)!!.text)
        view.findViewById<Button>(30003)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button's action puts SPRING20 on the clipboard, which is read back through the
        // activity's ClipboardManager.
        assertEquals("SPRING20", clipboard.primaryClip!!.getItemAt(0).text)
        // "No thanks" dismisses the view. The batch must then hold that dismiss along with the
        // show and the click.
        view.findViewById<Button>(30004)!!.performClick()
        assertNull(view.parent)
        Thread.sleep(500)
        val batch = sent()
        assertTrue(batch, listOf("MOE_IN_APP_SHOWN", "MOE_IN_APP_CLICKED", "MOE_IN_APP_DISMISSED", "c3").all { batch.contains(it) })
    }

    @Test
    fun anExpiredCampaignDoesNotShow() {
        // The campaign expired a second before the test starts, so the sync serves a campaign that
        // is already out of date.
        serve("c2", System.currentTimeMillis() - 1_000, """{"campaign_id":"c2","inapp_type":"HTML","html":{"payload":"<p>Sale</p>"}}""")
        val sdk = sdk()
        val activity = activity()
        synced(sdk)
        app.user2.UserApi.trackEvent(application, "purchase", N_2(), sdk.instanceMeta.instanceId)
        // Only 3 s are waited here, since no show is expected.
        assertNull(inApp(activity, 3_000))
        // The evaluator heard the event and let the expired campaign's path go.
        assertNull(EvaluatorCaches.getModuleInstance(application, sdk, CampaignModule.IN_APP).campaignStore.getCampaign(CampaignModule.IN_APP, "c2"))
        // No shown event may be sent for it either.
        assertFalse(sent().contains("MOE_IN_APP_SHOWN"))
    }
}
