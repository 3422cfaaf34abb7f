/*
 * Drives the SDK core end to end against a local SdkBackend. Each test builds an SdkComponents
 * instance under its own app id and feeds it events, attributes, identities, lifecycle callbacks
 * or tokens through the public entry points. It then polls the local store or the backend's
 * recorded batches until the background work lands. Syncs go through SyncHandler.syncData, whose
 * Boolean result tells whether the backend took the batch, and the assertions read what the
 * backend recorded.
 */
package app.sdkcore

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.SessionManager2
import app.dispatch2.Task2
import app.dispatch3.DataCenter
import app.init.ProcessLifecycleObserver
import app.init.SdkActivityLifecycleCallbacks
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry
import app.sdkinit.SdkConfig
import app.sdkinit.SdkInitializer
import app.startup.SyncHandler
import app.storage.entity.DataPointEntity
import app.support.SupportUtils
import app.user2.UserApi
import com.android.billingclient.api.N_2
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.model.SdkState
import config2.NetworkAuthorizationConfig
import config2.NetworkRequestConfig
import credentials.UserCredentials
import inapp.ActivityLifecycleHandler
import instance.AppConfig
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.model.CacheConfig
import sdkbackend.SdkBackend
import versioncheck.AppVersionRunnable

/** The SDK core's consumers: events, user attributes and identities, the session, the app status, authorization. */
@RunWith(RobolectricTestRunner::class)
class SdkConsumersTest {
    /**
     * A fresh backend for each test instance, stopped in stop so that recorded batches never carry
     * over.
     */
    private val backend = SdkBackend.start()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Creates the instance, points the SDK's base URL system property at this backend and
     * registers the instance so that calls given only the app id, such as UserApi.trackEvent, can
     * reach it.
     */
    private fun sdk(id: String) = SdkComponents(AppConfig(id, false), SdkConfig(id, DataCenter("dc1"))).also {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        InstanceRegistry.addInstance(it)
    }

    /**
     * The instance's local store, fetched through the repository factory on each call.
     */
    private fun store(sdk: SdkComponents) = CrashReporterFactory.getRepository(context, sdk).storage.local

    /**
     * Syncs the stored data as if the app went to the background. The result is true when the
     * backend took the batch and false when the backend refused it.
     */
    private fun sync(sdk: SdkComponents) = SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false)

    /**
     * Polls every 50 ms for up to 10 seconds and simply returns on timeout, leaving the assertion
     * that follows to report what is missing.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTrackedEventIsStoredAndSentWithTheNextSync() {
        val sdk = sdk("t1")
        UserApi.trackEvent(context, "bought", N_2().a("book", "item"), "t1")
        // The event is stored off the calling thread, so the test waits before reading it.
        waitFor { store(sdk).getDataPoints().isNotEmpty() }
        assertTrue(store(sdk).getDataPoints().single().details.contains("bought"))
        // The sync must send one batch holding the event's attribute, a view count of 1 and the
        // batch meta fields, and it must then clear the sent data point from the store.
        assertTrue(sync(sdk))
        val batch = backend.batches.single()
        assertTrue(batch["viewsInfo"].toString().contains("""\"item\":\"book\""""))
        assertEquals("1", batch["viewsCount"].toString())
        val meta = batch["meta"] as JsonObject
        assertTrue(listOf("batch_id", "request_time", "batch_number").all { it in meta })
        assertTrue(store(sdk).getDataPoints().isEmpty())
    }

    @Test
    fun aUserAttributeIsKeptAndSentWithTheNextSync() {
        val sdk = sdk("a1")
        UserApi.trackAttribute(context, "plan", "gold", "a1", null)
        waitFor { store(sdk).getUserAttribute("plan") != null }
        assertEquals("gold", store(sdk).getUserAttribute("plan")!!.value)
        assertTrue(sync(sdk))
        val sent = backend.batches.single().toString()
        assertTrue(sent.contains("EVENT_ACTION_USER_ATTRIBUTE") && sent.contains("""\"plan\":\"gold\""""))
    }

    @Test
    fun aUserIdentityIsSyncedAndItsChangeCarriesTheOneItReplaces() {
        sdk("i1")
        UserApi.setUserIdentity(context, linkedMapOf("email" to "a@b.c"), "i1")
        // The first identity reaches the backend without any sync call, so the test waits for it
        // to be recorded before changing it.
        waitFor { backend.batches.isNotEmpty() }
        UserApi.setUserIdentity(context, linkedMapOf("email" to "x@b.c"), "i1")
        waitFor { backend.batches.size == 2 }
        // Destructuring takes the first two batches. The second must carry both the new
        // identifiers and the ones they replace.
        val (set, changed) = backend.batches.map { it["identifiers"].toString() }
        assertEquals("""{"user_identifiers":{"email":"a@b.c"}}""", set)
        assertTrue(changed.contains(""""user_identifiers":{"email":"x@b.c"},"previous_identifiers":{"email":"a@b.c"}"""))
    }

    @Test
    fun aSessionStartsOnTheFirstActivityAndEndsTheTimeoutAfterTheAppGoesToTheBackground() {
        // A fresh id: an earlier class's "s2" keeps its session manager (with that instance's timeout) in the static holder.
        val id = "s2-" + java.util.UUID.randomUUID()
        val sdk = sdk(id)
        // A 2000 ms timeout. The app goes to the background after about 1.5 s, and the next event
        // comes 1 s later, inside the timeout, so the session holds. The event after that comes
        // 3.5 s after the background, past 2000 ms, so it opens a new session.
        sdk.remoteConfig = sdk.remoteConfig.copy(sessionConfig = CacheConfig(2000, emptySet()))
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // Starting the first activity begins the session, and its start reaches the backend with
        // no sync.
        SdkActivityLifecycleCallbacks(sdk, ActivityLifecycleHandler(sdk)).onActivityStarted(activity)
        waitFor { backend.batches.isNotEmpty() }
        val sessions = SessionManager2.getInstance(context, sdk)
        val first = sessions.currentSession!!.sessionId
        assertTrue(backend.batches.any { it.toString().contains(first) })
        Thread.sleep(1500)
        // Moves the app to the background, which is where the timeout is counted from.
        ProcessLifecycleObserver(context).onStop(ProcessLifecycleOwner.get())
        Thread.sleep(1000)
        UserApi.trackEvent(context, "inside", N_2(), id)
        waitFor { store(sdk).getDataPoints().isNotEmpty() }
        // An event inside the timeout keeps the first session id.
        assertEquals(first, sessions.currentSession!!.sessionId)
        Thread.sleep(2500)
        UserApi.trackEvent(context, "after", N_2(), id)
        waitFor { store(sdk).getDataPoints().any { it.details.contains("after") } }
        val next = sessions.currentSession!!.sessionId
        assertNotEquals(first, next)
        assertTrue(sync(sdk))
        // The final sync must carry the later event together with the new session id.
        assertTrue(backend.batches.last().toString().let { it.contains("after") && it.contains(next) })
    }

    @Test
    fun theAppsInstallIsTrackedOnceFromTheStart() {
        // SdkInitializer builds the instance itself, so the base URL property must be set before
        // it runs.
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        SdkInitializer(0).initialise(SdkConfig("v1", DataCenter("dc1")), context as Application, SdkState.ENABLED)
        val sdk = InstanceRegistry.getInstance("v1")!!
        // Counts the stored data points whose EVENT_ACTION is INSTALL.
        val installs = { store(sdk).getDataPoints().count { JSONObject(it.details).getString("EVENT_ACTION") == "INSTALL" } }
        waitFor { installs() == 1 }
        // Running the version check again with the current versionCode must not store a second
        // install.
        AppVersionRunnable(CrashReporterFactory.getRepository(context, sdk), appinfo.AppInfoProvider.getAppMeta(context).versionCode, 2).run()
        assertEquals(1, installs())
    }

    @Test
    fun theModulesThatTheStartLoadedGoWithTheFirstBatchOfTheAppsVersion() {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        SdkInitializer(0).initialise(SdkConfig("mi1", DataCenter("dc1")), context as Application, SdkState.ENABLED)
        val sdk = InstanceRegistry.getInstance("mi1")!!
        waitFor { store(sdk).getDataPoints().isNotEmpty() }
        assertTrue(sync(sdk))
        // Collects each batch's integrated_modules meta entry in order.
        val modules = backend.batches.map { (it["meta"] as JsonObject)["integrated_modules"] }
        // The security module's own; the nested ones (in-app, trigger evaluator, campaigns core) are left out.
        assertEquals("""{"security":"5.0.0","app":""}""", modules.first().toString())
        // A second batch, built from a hand-inserted data point, must leave integrated_modules
        // out.
        store(sdk).insertDataPoint(DataPointEntity(-1, 1, """{"e":"next"}"""))
        assertTrue(sync(sdk))
        assertEquals(null, (backend.batches.last()["meta"] as JsonObject)["integrated_modules"])
    }

    /**
     * Asks the backend's token endpoint for a token with a plain HTTP POST outside the SDK, and
     * returns the token field of the JSON answer.
     */
    private fun issueToken(user: String): String {
        val connection = java.net.URL(backend.baseUrl + "v1/sdk/token").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"user":"$user"}""".toByteArray()) }
        return JSONObject(connection.inputStream.readBytes().decodeToString()).getString("token")
    }

    @Test
    fun theIssuedTokenAuthorisesASyncAndAfterA401ANewOneIsNeeded() {
        val sdk = sdk("j1")
        // Turns authorization on, so that each report needs the credentials that Task2 hands to
        // the instance.
        sdk.initConfig.networkRequestConfig = NetworkRequestConfig(networkAuthorizationConfig = NetworkAuthorizationConfig(true))
        Task2(11, sdk, UserCredentials("u1", issueToken("u1"))).run()
        store(sdk).insertDataPoint(DataPointEntity(-1, 1, """{"e":"one"}"""))
        assertTrue(sync(sdk))
        // The report's auth header must carry the first token the backend issued.
        assertEquals(backend.tokens[0], backend.received("v1/sdk/report").last().headers["Moengage-auth-token"])
        // Revoking the token makes the next sync fail. The failure must leave the pending token
        // inactive, and a further sync keeps failing until new credentials arrive.
        backend.revoked += backend.tokens[0]
        store(sdk).insertDataPoint(DataPointEntity(-1, 2, """{"e":"two"}"""))
        assertFalse(sync(sdk))
        assertFalse(SupportUtils.getSdkController(sdk).pendingToken.get().isActive)
        assertFalse(sync(sdk))
        Task2(11, sdk, UserCredentials("u1", issueToken("u1"))).run()
        // With a newly issued token, the held data point two goes out under the second token.
        assertTrue(sync(sdk))
        assertEquals(backend.tokens[1], backend.received("v1/sdk/report").last().headers["Moengage-auth-token"])
        assertTrue(backend.batches.last().toString().contains("two"))
    }

    @Test
    fun eachBatchTakesTheNextNumberAndTheNumberRestartsAfterLongMaxValue() {
        val sdk = sdk("n1")
        // Seeds the stored counter at Long.MAX_VALUE. The next batch must restart at 1 instead of
        // overflowing, and the batch after it takes 2.
        store(sdk).preferenceStore.keyValueStore.putLong("events_batch_number", Long.MAX_VALUE)
        for (event in listOf("one", "two")) {
            store(sdk).insertDataPoint(DataPointEntity(-1, 1, """{"e":"$event"}"""))
            assertTrue(sync(sdk))
        }
        assertEquals(listOf("1", "2"), backend.batches.map { (it["meta"] as JsonObject)["batch_number"].toString() })
    }

    @Test
    fun aRefusedSyncIsKeptAndSentWithTheNext() {
        val sdk = sdk("r1")
        // While the report path is refused, the event stays in the store. Once the refusal is
        // cleared, the next sync sends it as the only batch.
        backend.refuse["v1/sdk/report"] = 500
        UserApi.trackEvent(context, "kept", N_2(), "r1")
        waitFor { store(sdk).getDataPoints().isNotEmpty() }
        assertFalse(sync(sdk))
        backend.refuse.clear()
        assertTrue(sync(sdk))
        assertTrue(backend.batches.single().toString().contains("kept"))
    }
}
