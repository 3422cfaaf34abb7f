/*
 * Exercises the in-app module against a local SDK backend started for each test. The tests cover
 * meta sync with campaign payloads and styles, dropping payloads that have no layout, failed
 * syncs, logout handling, test-session event upload, background stats upload, and campaign
 * selection under frequency capping and display rules. Each test makes its own SDK instance with a
 * distinct app id and points the backend URL property at the test's server. Much of the work runs
 * off the test thread, so tests poll with short sleeps and deadlines before asserting.
 */
package app.inapp.log2

import android.app.Activity
import android.content.Context
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import inapp.campaign.AnalyticsService
import inapp.model.DisplayTiming
import java.lang.ref.WeakReference
import java.util.Collections
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import app.style.ContainerStyle
import com.moengage.inapp.internal.model.SyncType
import inapp.campaign.InAppCampaign
import inapp.model.CampaignPayload
import inapp.model.HtmlCampaignPayload
import inapp.model.SelfHandledCampaignPayload
import instance.AppConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.campaign2.CampaignData
import app.nortavan.model.NortaVanMeta
import display.Event
import callback.CampaignCallbackHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class InAppJobsTest {
    private val backend = SdkBackend.start()
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * An expiry one hour after the test instance is made, so served campaigns are not expired when
     * they are selected.
     */
    private val later = System.currentTimeMillis() + 3_600_000

    /**
     * Sets the backend URL property every time an instance is made; the app id also appears in the
     * meta requests' query_params, which some tests filter on.
     */
    private fun sdk(id: String) = SdkComponents(AppConfig(id, false), app.sdkinit.SdkConfig(id, DataCenter("dc1"))).also {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
    }

    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject

    /** Serves a meta of the given campaigns (JSON objects) with a global delay of 60 s. */
    private fun serve(vararg campaigns: String) {
        // Besides the campaigns, the meta carries sync interval 900, global delay 60 and an s_s
        // cap of 2 per day, which the first test reads back as the session-start setting.
        backend.inAppMeta = json("""{"campaigns":[${campaigns.joinToString(",")}],"sync_interval":900,"min_delay_btw_inapps":60,"fc_settings":{"s_s":{"count":2,"unit":"day"}}}""")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aServedCampaignIsSyncedWithItsPayloadAndStyle() {
        // n1 has display rules, priority 2 and a cap of 3; h1 has only an expiry.
        serve(
            """{"campaign_id":"n1","expiry_time":$later,"display":{"rules":{"screen_names":["Home"],"contexts":[]},"delay":0},"delivery":{"priority":2,"fc_meta":{"ignore_global_delay":false,"count":3,"delay":0}}}""",
            """{"campaign_id":"h1","expiry_time":$later}""",
        )
        backend.inAppPayloads["n1"] = json("""{"campaign_id":"n1","campaign_name":"Native","template_type":"POP_UP","position":"TOP",
            "primary_container":{"id":7,"style":{"height":50,"width":80,"margin":{"left":4},"border":{"color":{"a":1,"r":255,"g":0,"b":0},"radius":8,"width":2},
            "background":{"color":{"a":0.5,"r":0,"g":0,"b":255}},"display_size":"FULLSCREEN","content_alignment":"START"}}}""")
        // The second payload is HTML with one asset, so the synced payloads are one native and one
        // HTML, in served order.
        backend.inAppPayloads["h1"] = json("""{"campaign_id":"h1","inapp_type":"HTML","html":{"payload":"<p>hi</p>","assets":{"logo":"logo.png"}}}""")
        val sdk = sdk("s1")
        val controller = InAppInstanceRegistry.getViewHandler(sdk)
        controller.syncMeta(context, SyncType.APP_OPEN, null)
        assertTrue(controller.metaSync.canShowInApp())

        val state = InAppInstanceRegistry.getCampaignState(sdk)
        @Suppress("UNCHECKED_CAST")
        val meta = (state.cachedCampaigns as List<InAppCampaign>).first().campaignMeta
        assertEquals(setOf("Home"), meta.displayControl.rules.screenNames)
        assertEquals(listOf(2L, 3L), listOf(meta.deliveryControl.priority, meta.deliveryControl.frequencyCapping.count))
        val repository = InAppInstanceRegistry.getDisplayManager(context, sdk)
        assertEquals(60L, repository.getTriggerContext().globalDelay)
        // The served s_s setting surfaces as the session-start cap, with count 2.
        assertEquals(2, repository.getDeviceSettings()!!.sessionStart!!.count)

        // This destructuring depends on the general campaigns being in served order: n1, then h1.
        val (native, html) = state.generalCampaigns
        val style = (native as CampaignPayload).primaryContainer.style as ContainerStyle
        // Values traced from the payload: container id 7, height 50, left margin 4, border radius
        // 8, border red 255 and background blue 255.
        assertEquals(listOf(7, 50.0, 4.0, 8.0, 255, 255), listOf(native.primaryContainer.id, style.height, style.margin.left, style.border!!.radius, style.border!!.color!!.red, style.background!!.color!!.blue))
        assertEquals(0.5f, style.background!!.color!!.alpha)
        assertEquals("<p>hi</p>", (html as HtmlCampaignPayload).htmlPayload)
        assertEquals("logo.png", html.htmlAssets.assets["logo"])
        // Only the meta request whose body's query_params name app s1 is taken, and its query
        // string must carry the device and OS type.
        assertEquals("device_type=MOBILE&moe_os_type=ANDROID", backend.received("v1/inapp/meta").single { it.body?.get("query_params")?.jsonObject?.get("app_id")?.jsonPrimitive?.content == "s1" }.query)
    }

    @Test
    fun aCampaignWhosePayloadHasNoLayoutIsLeftOutAndARefusedMetaFailsTheSync() {
        serve("""{"campaign_id":"b1","expiry_time":$later}""", """{"campaign_id":"s1","expiry_time":$later}""")
        // b1's payload has a template but no primary container, so it is left out and only s1
        // remains.
        backend.inAppPayloads["b1"] = json("""{"campaign_id":"b1","template_type":"POP_UP"}""")
        // The custom payload is a JSON string whose escaped quotes unescape to {"k":1}, which is
        // kept as text.
        backend.inAppPayloads["s1"] = json("""{"campaign_id":"s1","template_type":"SELF_HANDLED","custom_payload":"{\"k\":1}"}""")
        val sdk = sdk("s2")
        val controller = InAppInstanceRegistry.getViewHandler(sdk)
        controller.syncMeta(context, SyncType.APP_OPEN, null)
        assertTrue(controller.metaSync.canShowInApp())
        val selfHandled = InAppInstanceRegistry.getCampaignState(sdk).generalCampaigns.single() as SelfHandledCampaignPayload
        assertEquals(listOf("s1", """{"k":1}"""), listOf(selfHandled.campaignId, selfHandled.customPayload))

        // The meta endpoint now answers 500, so an immediate sync ends with isSyncSuccess false.
        backend.refuse["v1/inapp/meta"] = 500
        controller.syncMeta(context, SyncType.IMMEDIATE, null)
        assertFalse(controller.metaSync.isSyncSuccess)
    }

    @Test
    fun aLogoutsUserStatesReachTheInAppModuleWhichDropsItsSyncAndSyncsAgainUnlessTheLogoutWasForced() {
        serve("""{"campaign_id":"o1","expiry_time":$later}""")
        backend.inAppPayloads["o1"] = json("""{"campaign_id":"o1","template_type":"SELF_HANDLED","custom_payload":"{}"}""")
        val sdk = sdk("o1")
        // Setting up the handler ties the instance's logout states to the in-app module, which the
        // later logout calls depend on.
        com.moengage.inapp.internal.InAppHandlerImpl().setup(context, sdk)
        val controller = InAppInstanceRegistry.getViewHandler(sdk)
        controller.syncMeta(context, SyncType.APP_OPEN, null)
        fun metaSyncs() = backend.received("v1/inapp/meta").count { it.body?.get("query_params")?.jsonObject?.get("app_id")?.jsonPrimitive?.content == "o1" }
        // The logout's start (LOGOUT_STARTED): the in-app module logs out, its meta sync is to be done again.
        app.types.ReportManager.onLogoutStarted(sdk, false)
        assertFalse(controller.metaSync.isSyncDone)
        // A forced logout's end syncs nothing; an asked-for one's (LOGOUT_COMPLETED) syncs the meta for the new user.
        app.types.ReportManager.onLogoutFinished(sdk, true)
        // Half a second gives any sync that started time to arrive, and the count must still be
        // one.
        Thread.sleep(500)
        assertEquals(1, metaSyncs())
        app.types.ReportManager.onLogoutFinished(sdk, false)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds for the new sync to finish before counting two requests.
        while (!controller.metaSync.isSyncDone && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(2, metaSyncs())
    }

    @Test
    fun aTestSessionsClickAndImpressionAreSentWithTheNextTestEventSync() {
        val sdk = sdk("t1")
        app.sdk2.InstanceRegistry.addInstance(sdk)
        val controller = InAppInstanceRegistry.getViewHandler(sdk)
        // Starts a test session for campaign t1c, which logs the session-start event first.
        controller.startTestSession(context, NortaVanMeta("t1c", json("""{"cid":"t1c"}"""), 0L, "1"))
        controller.showCampaign(context, Event(CampaignCallbackHolder("t1c", "Test", CampaignData("t1c", JSONObject(), HashMap<String, Any>()))))
        val events = InAppInstanceRegistry.getCampaignState(sdk).eventLog
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to five seconds for all three events to reach the log before the sync.
        while (events.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        InAppUtils.syncTestEvents(context, sdk)
        val batch = backend.testInAppEvents.single()
        assertEquals("t1c", batch["campaignId"]!!.jsonPrimitive.content)
        assertEquals(listOf("TEST_INAPP_SESSION_STARTED", "TEST_INAPP_NOTIFICATION_CLICKED", "TEST_INAPP_SHOWN"),
            batch["events"]!!.jsonArray.map { it.jsonObject["name"]!!.jsonPrimitive.content })
        // The sync sends one batch for t1c with the events in logged order and then empties the
        // log.
        assertTrue(events.isEmpty())
    }

    @Test
    fun aSessionsUnshownCampaignsStatusIsSentWithTheBackgroundStatsUpload() {
        val sdk = sdk("u1")
        app.sdk2.InstanceRegistry.addInstance(sdk)
        // One general campaign, u1c, is set directly on the state without a sync, and it is never
        // shown in this session.
        InAppInstanceRegistry.getCampaignState(sdk).generalCampaigns = listOf(inapp.model.Campaign("u1c", "U", "POP_UP", emptySet(),
            com.moengage.inapp.internal.model.enums.InAppType.NATIVE, CampaignData("u1c", JSONObject(), HashMap<String, Any>())))
        InAppInstanceRegistry.getViewHandler(sdk).onAppBackground(context)
        val deadline = System.currentTimeMillis() + 5000
        while (backend.inAppStats.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val stats = backend.inAppStats.single()["stats"]!!.jsonObject
        // Stats are keyed by status; SESN_UNCHNG holds one entry whose campaign ids are just u1c.
        assertEquals(listOf("u1c"), stats["SESN_UNCHNG"]!!.jsonArray.single().jsonObject["cids"]!!.jsonArray.map { it.jsonPrimitive.content })
        // The logger's recorded statuses are cleared once they have been uploaded.
        assertTrue(InAppInstanceRegistry.getDeliveryLogger(sdk).statuses.isEmpty())
    }

    @Test
    fun aCampaignBeyondTheDeviceLevelCapIsRefusedAndItsStatusRecorded() {
        // No campaigns and no global delay; the only cap is a_c, which allows one show per session
        // across all campaigns.
        backend.inAppMeta = json("""{"campaigns":[],"min_delay_btw_inapps":0,"fc_settings":{"a_c":{"count":1,"unit":"session"}}}""")
        val sdk = sdk("d1")
        val controller = InAppInstanceRegistry.getViewHandler(sdk)
        controller.syncMeta(context, SyncType.APP_OPEN, null)
        // The current activity is set to a built but not created activity, held weakly.
        InAppStateManager.currentActivityRef = WeakReference(Robolectric.buildActivity(Activity::class.java).get())
        // The campaign ignores the global delay and has its own count of 0, yet it is chosen while
        // the device cap is unused.
        val campaign = campaignFromJson(json("""{"campaign_id":"d","expiry_time":$later,"delivery":{"priority":1,"fc_meta":{"ignore_global_delay":true,"count":0,"delay":0}}}"""), null)
        fun select() = CampaignUtils.selectCampaign(context, sdk, DisplayTiming(0, 0, System.currentTimeMillis()), listOf(campaign), CampaignTriggerType.CUSTOM_EVENT)
        assertEquals(campaign, select())
        // Its show counts on the device (the session's count of all campaigns reaches the cap of 1).
        controller.updateFrequencyData(context, "d")
        val repository = InAppInstanceRegistry.getDisplayManager(context, sdk)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds until session capping data exists, before selecting again.
        while (repository.getSessionFrequencyCappingData() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNull(select())
        // The refusal is recorded once, as FREQUENCY_CAPPING, under campaign d.
        assertEquals(listOf("FREQUENCY_CAPPING"), InAppInstanceRegistry.getDeliveryLogger(sdk).statuses["d"])
    }

    @Test
    fun aCampaignIsRefusedByEachCappingRuleItBreaksAndTheHighestPriorityOneIsChosenWhenNoneIs() {
        val sdk = sdk("f1")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        InAppStateManager.currentActivityRef = WeakReference(activity)
        val now = 10_000_000L
        val state = InAppInstanceRegistry.getCampaignState(sdk)
        state.inAppContext = setOf("sale")
        // c's stored state is built from 1, now - 200 000 and false. Against it, a count of 2 and
        // a delay of 100 pass while a count of 1 and a delay of 300 fail, which fits one earlier
        // show 200 seconds before now.
        state.campaignStates = Collections.synchronizedMap(mutableMapOf<String, Any>("c" to AnalyticsService(1, now - 200_000, false)))
        // The defaults make a campaign that passes every rule, and each call below changes one
        // argument to break one rule.
        fun campaign(id: String = "c", expiry: Long = now + 1, screen: String = activity.javaClass.name, context: String = "sale", count: Int = 2,
                     delay: Int = 100, ignoreGlobalDelay: Boolean = false, priority: Int = 1, trigger: String = "") = campaignFromJson(json(
            """{"campaign_id":"$id","expiry_time":$expiry,"display":{"rules":{"screen_names":["$screen"],"contexts":["$context"]}},
            "delivery":{"priority":$priority,"fc_meta":{"ignore_global_delay":$ignoreGlobalDelay,"count":$count,"delay":$delay}}$trigger}"""), null)
        // DisplayTiming carries a global delay of 60 and, by default, a last show 60 000 ms before
        // now, which is just enough to pass.
        fun select(vararg campaigns: InAppCampaign, lastShown: Long = now - 60_000) =
            CampaignUtils.selectCampaign(context, sdk, DisplayTiming(60, lastShown, now), campaigns.toList(), CampaignTriggerType.SESSION_START)?.campaignMeta?.campaignId

        assertEquals("c", select(campaign()))
        // An expiry equal to now already counts as expired.
        assertNull(select(campaign(expiry = now)))
        // The screen name must match the current activity's class name, and the context must be
        // among the state's contexts.
        assertNull(select(campaign(screen = "Other")))
        assertNull(select(campaign(context = "winter")))
        assertNull(select(campaign(count = 1)))
        assertNull(select(campaign(delay = 300)))
        // 59 000 ms since the last show is within the 60 s global delay, so c is refused unless it
        // ignores that delay.
        assertNull(select(campaign(), lastShown = now - 59_000))
        assertEquals("c", select(campaign(ignoreGlobalDelay = true), lastShown = now - 59_000))
        // A campaign with a trigger condition is not chosen for a session-start selection.
        assertNull(select(campaign(trigger = ""","trigger":{"primary_condition":{}}""")))
        // d outranks c with priority 5 over 1; e's priority 9 does not count because e has
        // expired.
        assertEquals("d", select(campaign(), campaign(id = "d", priority = 5), campaign(id = "e", priority = 9, expiry = now)))
    }
}
