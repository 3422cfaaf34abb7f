package app.inapp.log2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.campaign2.CampaignData
import app.core.CoreInstanceProvider
import app.init.FallbackActivityLifecycleCallbacks
import app.midavik.FrequencyCapping2
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.startup.SyncHandler
import app.trigger.evaluator.CampaignUpdateTask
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TriggeredInAppTest {
    private val backend = SdkBackend.start().also { System.setProperty(SdkBackend.BASE_URL_PROPERTY, it.baseUrl) }
    private val application get() = RuntimeEnvironment.getApplication()
    private val trigger = """{"primary_condition":{"included_filters":{"filters":[{"action_name":"purchase","executed":true}]}}}"""

    @After
    fun stop() = backend.stop()

    /** The app's SDK instance, once its start has initialised it. */
    private fun sdk(): SdkComponents {
        // The startup provider's part, which Robolectric leaves out: WorkManager starts with the app.
        androidx.startup.AppInitializer.getInstance(application).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 10_000
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        return sdk
    }

    /**
     * A started activity, which the in-app state follows. The app's start registers the fallback
     * lifecycle callbacks once a process; a later test's new application gets them here.
     */
    private fun activity(): Activity {
        val probe = Robolectric.buildActivity(Activity::class.java).create()
        if (ReportManager.lastActivity !== probe.get()) application.registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * The campaign [id] as the in-app meta sync leaves it: its meta and HTML payload in the in-app
     * state, and its trigger path with the evaluator, which the in-app module has set up.
     */
    private fun synced(sdk: SdkComponents, id: String, expiry: Long) {
        val context = CampaignData(id, JSONObject(), hashMapOf<Any, Any>())
        val meta = CampaignMeta(id, "Sale", expiry, 0, DisplayControl(Rules(null, null, null), 0), "POP_UP",
            DeliveryControl(1, FrequencyCapping2(true, 0, 0, true)), Trigger(JSONObject(trigger)), context,
            com.moengage.inapp.internal.model.enums.InAppType.HTML, emptySet(), CampaignSubType.GENERAL, null, false, emptySet())
        val state = InAppInstanceRegistry.getCampaignState(sdk)
        state.cachedCampaigns = listOf(InAppCampaign("GENERAL", "ACTIVE", expiry, meta, AnalyticsService(0, 0, false)))
        state.generalCampaigns = listOf(HtmlCampaignPayload(Campaign(id, "Sale", "POP_UP", emptySet(),
            com.moengage.inapp.internal.model.enums.InAppType.HTML, context), null, "<html><body><h1>Sale</h1></body></html>"))
        InAppInstanceRegistry.getSdkContext(application, sdk).initialise()
        val evaluator = EvaluatorCaches.getModuleInstance(application, sdk, CampaignModule.IN_APP)
        CampaignUpdateTask(evaluator, arrayListOf(TriggerCampaignData(id, JSONObject(trigger), expiry)), 0).run()
    }

    /** The in-app's view on [activity] once it shows within [ms], or null. */
    private fun inApp(activity: Activity, ms: Long): View? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.findViewById<View>(20001)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun sent(): String {
        assertTrue(SyncHandler.syncData(application, sdk(), ReportSyncTriggerPoint.APP_BACKGROUND, false))
        return backend.batches.joinToString()
    }

    @Test
    fun aTrackedEventThatCompletesACampaignsTriggerShowsItsHtmlInAppWhoseDismissIsTracked() {
        val sdk = sdk()
        val activity = activity()
        synced(sdk, "c1", System.currentTimeMillis() + 3_600_000)
        app.user2.UserApi.trackEvent(application, "purchase", N_2(), sdk.instanceMeta.instanceId)
        val view = inApp(activity, 10_000)
        assertNotNull(view)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens/inapp-html-c1.png").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The back key dismisses it.
        view!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNull(view.parent)
        Thread.sleep(500)
        val batch = sent()
        assertTrue(batch, batch.contains("MOE_IN_APP_SHOWN") && batch.contains("MOE_IN_APP_DISMISSED") && batch.contains("c1"))
    }

    @Test
    fun anExpiredCampaignDoesNotShow() {
        val sdk = sdk()
        val activity = activity()
        synced(sdk, "c2", System.currentTimeMillis() - 1_000)
        app.user2.UserApi.trackEvent(application, "purchase", N_2(), sdk.instanceMeta.instanceId)
        assertNull(inApp(activity, 3_000))
        // The evaluator heard the event and let the expired campaign's path go.
        assertNull(EvaluatorCaches.getModuleInstance(application, sdk, CampaignModule.IN_APP).campaignStore.getCampaign(CampaignModule.IN_APP, "c2"))
        assertFalse(sent().contains("MOE_IN_APP_SHOWN"))
    }
}
