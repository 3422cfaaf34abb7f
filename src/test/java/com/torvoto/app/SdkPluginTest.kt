/*
 * Exercises the SDK's plugin against a local SdkBackend started for each test. It covers logout
 * and push events, opt-out, feature status, self-handled in-app campaigns, push tokens,
 * permissions, authentication and orientation. Every call carries the app's accountMeta so the
 * plugin finds the instance for the resource app id. The SDK works off the main thread, so
 * runUntil runs the main looper until a condition holds or time runs out. tracked checks both the
 * local store and the backend, so an event counts whether it was stored or already sent.
 */
package com.torvoto.app

import android.Manifest
import android.app.Activity
import android.content.res.Configuration
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.ScreenData
import app.init.FallbackActivityLifecycleCallbacks
import app.pool.ObjectPools
import app.sdk2.CrashReporterFactory
import app.support.SupportUtils
import app.tasks2.passPushToken
import app.types.ReportManager
import com.moengage.pushbase.internal.activity.PermissionActivity
import config2.NetworkAuthorizationConfig
import config2.NetworkRequestConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.sdk2.InstanceRegistry
import app.tasks2.InstanceCaches
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import sdkbackend.SdkBackend

/** The SDK's Flutter plugin, as the Dart side reaches it through MainActivity's engine. */
@RunWith(RobolectricTestRunner::class)
class SdkPluginTest {
    /**
     * A field initialiser, so the base URL property is set before the next field starts
     * MainActivity and with it the SDK; fields initialise in declaration order.
     */
    private val backend = SdkBackend.start().also { System.setProperty(SdkBackend.BASE_URL_PROPERTY, it.baseUrl) }
    private val dart = DartSide(DartSide.startMain().flutterEngine.dartExecutor)
    private val appId = RuntimeEnvironment.getApplication().getString(R.string.moe_app_id)
    /**
     * Expected messages contain this text verbatim, so its key order matters.
     */
    private val account = """"accountMeta":{"appId":"$appId"}"""

    @After
    fun stop() = backend.stop()

    /**
     * Without data the payload is {accountMeta}; with data it is {accountMeta,"data":data}, turned
     * into the maps and lists the codec hands on.
     */
    private fun call(method: String, data: String? = null) =
        dart.call("moengage_flutter", method, DartSide.fromJson(if (data == null) "{$account}" else "{$account,\"data\":$data}"))

    /**
     * Never asserts: it stops when done() holds or the deadline passes, and callers check
     * afterwards.
     */
    private fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Whether the instance stored or sent an event named [name]. */
    private fun tracked(name: String): Boolean {
        // An event counts if its quoted name appears in a stored data point's details or in any
        // batch the backend received.
        val store = CrashReporterFactory.getRepository(RuntimeEnvironment.getApplication(), InstanceRegistry.getInstance(appId)!!).storage.local
        return store.getDataPoints().any { "\"$name\"" in it.details } || backend.batches.any { "\"$name\"" in it.toString() }
    }

    @Test
    fun aLogoutReachesTheDartSideAsItsCompleteEvent() {
        assertEquals("success null", call("initialise"))
        assertEquals("success null", call("logout"))
        // The completion arrives asynchronously, so the test waits for the first message before
        // comparing.
        runUntil { dart.received.isNotEmpty() }
        assertEquals(listOf("""moengage_flutter: onLogoutComplete {"data":{},$account}"""), dart.received)
    }

    @Test
    fun aPushsCustomActionClickReachesTheDartSideAsAPushEvent() {
        call("initialise")
        val listener = InstanceCaches.getController(InstanceRegistry.getInstance(appId)!!).messageListener
        // The instance's messageListener is called with the application and a custom action text;
        // one onPushClick event carrying that text and the app id must follow.
        listener.a(RuntimeEnvironment.getApplication(), "lesson=colours")
        runUntil { dart.received.isNotEmpty() }
        val event = dart.received.single()
        assertTrue(event, event.startsWith("moengage_flutter: onPushClick "))
        assertTrue(event, "lesson=colours" in event && "\"appId\":\"$appId\"" in event)
    }

    @Test
    fun callsWithoutArgumentsAreAnswered() {
        // Null arguments get an error answer rather than leaving the Dart call waiting.
        assertEquals(
            "error trackEvent Arguments are null, cannot trackEvent null",
            dart.call("moengage_flutter", "trackEvent", null),
        )
        // Calls that name no instance are answered too, so the Dart side does not wait for ever.
        assertEquals("error DELETE_USER_FAILED Payload is blank null", dart.call("moengage_flutter", "deleteUser", null))
        assertEquals("success null", dart.call("moengage_flutter", "getSelfHandledInApp", null))
    }

    @Test
    fun anOptedOutInstanceTracksNoEventUntilItOptsBackIn() {
        call("initialise")
        call("optOutTracking", """{"type":"data","state":true}""")
        call("trackEvent", """{"eventName":"Hidden"}""")
        // Waits 2 s, long enough for a tracked event to be stored or sent, and tracked must still
        // be false afterwards.
        runUntil(2000) { tracked("Hidden") }
        assertFalse(tracked("Hidden"))
        call("optOutTracking", """{"type":"data","state":false}""")
        call("trackEvent", """{"eventName":"Shown"}""")
        runUntil { tracked("Shown") }
        assertTrue(tracked("Shown"))
    }

    @Test
    fun aDisabledSdkTracksNoEventUntilItIsEnabledAgain() {
        call("initialise")
        // The same check as the opt-out test, with the SDK switched off through its feature status
        // instead.
        call("storeFeatureStatus", """{"isSdkEnabled":false}""")
        call("trackEvent", """{"eventName":"Muted"}""")
        runUntil(2000) { tracked("Muted") }
        assertFalse(tracked("Muted"))
        call("storeFeatureStatus", """{"isSdkEnabled":true}""")
        call("trackEvent", """{"eventName":"Heard"}""")
        runUntil { tracked("Heard") }
        assertTrue(tracked("Heard"))
    }

    @Test
    fun aSelfHandledCampaignThatTheBackendServesIsAnsweredAndItsClickTracked() {
        call("initialise")
        // The meta lists one self-handled campaign, s-1, for the context lessons, with no minimum
        // delay between in-apps.
        backend.inAppMeta = Json.parseToJsonElement("""{"campaigns":[{"campaign_id":"s-1","expiry_time":4102444800000,"template_type":"SELF_HANDLED",
            "display":{"rules":{"screen_names":[],"contexts":["lessons"]}},"campaign_context":{"cid":"s-1"}}],"sync_interval":900,"min_delay_btw_inapps":0}""").jsonObject
        // The custom payload is a JSON string and must come back unparsed as selfHandled.payload.
        backend.inAppPayloads["s-1"] = Json.parseToJsonElement("""{"campaign_id":"s-1","campaign_name":"Tip","template_type":"SELF_HANDLED",
            "custom_payload":"{\"tip\":1}","campaign_context":{"cid":"s-1"}}""").jsonObject
        // The app comes back to the foreground, and the in-app module syncs the meta.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Counting meta requests first makes the wait below need a new sync, not the one made at
        // initialise.
        val syncs = backend.received("v1/inapp/meta").size
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The condition never holds, so this only runs the looper for 1.5 s while the app is in
        // the background.
        runUntil(1500) { false }
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        runUntil { backend.received("v1/inapp/campaign").isNotEmpty() && backend.received("v1/inapp/meta").size > syncs }
        var answer = ""
        // Asked again until the answer names s-1, since the campaign may not be ready on the first
        // call.
        runUntil { call("getSelfHandledInApps").also { answer = it }.contains("s-1") }
        val campaign = JSONObject(answer.removePrefix("success ")).getJSONObject("data").getJSONArray("campaigns").getJSONObject(0)
        assertEquals(listOf("Tip", """{"tip":1}""", "lessons"), listOf(campaign.getString("campaignName"),
            campaign.getJSONObject("selfHandled").getString("payload"), campaign.getJSONObject("selfHandled").getJSONObject("displayRules").getJSONArray("contexts")[0]))
        // The campaign goes back with type clicked, after which the SDK must track
        // MOE_IN_APP_CLICKED.
        call("selfHandledCallback", campaign.put("type", "clicked").toString())
        runUntil { tracked("MOE_IN_APP_CLICKED") }
        assertTrue(tracked("MOE_IN_APP_CLICKED"))
    }

    @Test
    fun aNewPushTokenReachesTheDartSide() {
        call("initialise")
        // A token passed through the shared cache must reach Dart as onPushTokenGenerated with
        // service FCM.
        ObjectPools.sharedCache.passPushToken(RuntimeEnvironment.getApplication(), "token-1")
        runUntil { dart.received.isNotEmpty() }
        assertEquals(listOf("""moengage_flutter: onPushTokenGenerated {"data":{"pushToken":"token-1","service":"FCM"}}"""), dart.received)
    }

    @Test
    fun thePermissionScreensAnswerAndTheAppsOwnReachTheDartSideAsPermissionEvents() {
        call("initialise")
        // Each answer is also recorded for every SDK instance (DeferredTask kind 1).
        val states = app.tasks2.MainThreadExecutor.permissionStates
        val instanceId = InstanceRegistry.getInstance(appId)!!.instanceId
        // Dropping any earlier state makes the wait below see only this test's answer.
        states.remove(instanceId)
        call("requestPushPermission")
        // requestPushPermission starts PermissionActivity; the started intent is taken from
        // Robolectric and the activity built from it.
        val screen = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, screen).setup().get()
        // The screen is denied with request code 1; it must finish and record isGranted false.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
        runUntil { states[instanceId] != null }
        assertEquals(false, states[instanceId]?.isGranted)
        // The app's own answer comes through permissionResponse, and both answers reach Dart in
        // order, false then true.
        call("permissionResponse", """{"isGranted":true,"type":"push"}""")
        runUntil { dart.received.size >= 2 && states[instanceId]?.isGranted == true }
        assertEquals(listOf(false, true).map { """moengage_flutter: onPermissionResult {"data":{"isGranted":$it,"type":"push"}}""" }, dart.received)
        assertEquals(true, states[instanceId]?.isGranted)
    }

    @Test
    fun authenticationDetailsStageTheUsersTokenOnlyWhenAuthorizationIsEnabled() {
        call("initialise")
        val sdk = InstanceRegistry.getInstance(appId)!!
        val jwt = """{"authenticationType":"jwt","token":"jwt-1","userIdentifier":"ada"}"""
        call("authenticationDetails", jwt)
        // With authorization off, the details are ignored and no token is pending.
        assertEquals(null, SupportUtils.getSdkController(sdk).pendingToken.get())
        val before = sdk.initConfig.networkRequestConfig
        try {
            // Authorization is switched on for this one call; finally restores the config and
            // clears the pending token so later tests see neither.
            sdk.initConfig.networkRequestConfig = NetworkRequestConfig(networkAuthorizationConfig = NetworkAuthorizationConfig(true))
            call("authenticationDetails", jwt)
            assertEquals(listOf("jwt-1", "ada"), SupportUtils.getSdkController(sdk).pendingToken.get().let { listOf(it.token, it.userIdentifier) })
        } finally {
            sdk.initConfig.networkRequestConfig = before
            SupportUtils.getSdkController(sdk).pendingToken.set(null)
        }
    }

    @Test
    fun anOrientationChangeIsNotedByTheInAppModuleForTheCurrentScreen() {
        call("initialise")
        // The app's start registers the SDK's activity callbacks once a process; a later test's new application gets them here.
        val probe = Robolectric.buildActivity(Activity::class.java).create()
        // If lastActivity is not the probe, no SDK callbacks track this application, so they are
        // registered by hand.
        if (ReportManager.lastActivity !== probe.get()) RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The in-app module must take screen as the current activity before it turns.
        runUntil { InAppStateManager.currentActivityOrNull() === screen }
        // The screen turns.
        screen.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
        assertEquals("success null", call("onOrientationChanged"))
        // The campaign state's lastScreenData must pair the screen's class name with landscape.
        assertEquals(ScreenData(screen.javaClass.name, Configuration.ORIENTATION_LANDSCAPE),
            InAppInstanceRegistry.getCampaignState(InstanceRegistry.getInstance(appId)!!).lastScreenData)
    }
}
