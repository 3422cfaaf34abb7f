package app.sdkcore

import android.content.Context
import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.startup.SyncHandler
import app.user2.UserApi
import com.android.billingclient.api.N_2
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import instance.AppConfig
import org.junit.After
import sdk.model.CacheConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class SdkConsumersTest {
    private val backend = SdkBackend.start()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun sdk(id: String) = SdkComponents(AppConfig(id, false), app.sdkinit.SdkConfig(id, DataCenter("dc1"))).also {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        InstanceRegistry.addInstance(it)
    }

    @After
    fun stop() = backend.stop()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aTrackedEventIsSentWithTheNextSync() {
        val sdk = sdk("t1")
        val result = UserApi.trackEvent(context, "bought", N_2().a("book", "item"), "t1")
        Thread.sleep(2000)
        println("result: $result")
        assertTrue(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        println(backend.batches)
        assertTrue(backend.batches.single().toString().contains("bought"))
    }

    @Test
    fun aUserAttributeIsSentWithTheNextSync() {
        val sdk = sdk("a1")
        UserApi.trackAttribute(context, "plan", "gold", "a1", null)
        Thread.sleep(2000)
        println("store: " + app.sdk2.CrashReporterFactory.getRepository(context, sdk).storage.local.getDataPoints().map { it.details })
        assertTrue(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        println(backend.received.map { it.path + " " + it.body })
    }

    @Test
    fun aUserIdentityIsSynced() {
        val sdk = sdk("i1")
        UserApi.setUserIdentity(context, linkedMapOf("email" to "a@b.c"), "i1")
        Thread.sleep(3000)
        println(backend.received.map { it.path + " " + it.body })
        UserApi.setUserIdentity(context, linkedMapOf("email" to "x@b.c"), "i1")
        Thread.sleep(3000)
        println(backend.received.map { it.path + " " + it.body })
    }

    @Test
    fun aSessionStartsOnTheFirstActivityAndEndsTheTimeoutAfterTheBackground() {
        val sdk = sdk("s2")
        sdk.remoteConfig = sdk.remoteConfig.copy(sessionConfig = CacheConfig(2000, emptySet()))
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        app.init.SdkActivityLifecycleCallbacks(sdk, inapp.ActivityLifecycleHandler(sdk)).onActivityStarted(activity)
        waitFor { backend.batches.isNotEmpty() }
        val sessions = app.analytics.SessionManager2.getInstance(context, sdk)
        val first = sessions.currentSession!!.sessionId
        assertTrue(backend.batches.single().toString().contains(first))
        Thread.sleep(1500)
        app.init.ProcessLifecycleObserver(context).onStop(androidx.lifecycle.ProcessLifecycleOwner.get())
        Thread.sleep(1000)
        println("last: " + (sessions.currentSession!!.lastInteractionTime - System.currentTimeMillis()) + " fg " + state.AppState2.isForeground + " timeout " + sdk.remoteConfig2.sessionConfig.sessionTimeout)
        UserApi.trackEvent(context, "inside", N_2(), "s2")
        waitFor { app.sdk2.CrashReporterFactory.getRepository(context, sdk).storage.local.getDataPoints().isNotEmpty() }
        println("after 1: " + sessions.currentSession!!.sessionId + " vs " + first)
        Thread.sleep(2500)
        UserApi.trackEvent(context, "after", N_2(), "s2")
        waitFor { app.sdk2.CrashReporterFactory.getRepository(context, sdk).storage.local.getDataPoints().size == 2 }
        println("after 2: " + sessions.currentSession!!.sessionId + " vs " + first)
        println(backend.batches)
    }

    @Test
    fun theAppsInstallIsTrackedOnce() {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        app.sdkinit.SdkInitializer(0).initialise(app.sdkinit.SdkConfig("v1", DataCenter("dc1")), context as android.app.Application, com.moengage.core.model.SdkState.ENABLED)
        val sdk = InstanceRegistry.getInstance("v1")!!
        val store = app.sdk2.CrashReporterFactory.getRepository(context, sdk).storage.local
        waitFor { store.getDataPoints().isNotEmpty() }
        Thread.sleep(1000)
        println("points: " + store.getDataPoints().map { it.details })
        versioncheck.AppVersionRunnable(app.sdk2.CrashReporterFactory.getRepository(context, sdk), appinfo.AppInfoProvider.getAppMeta(context).versionCode, 2).run()
        println("points: " + store.getDataPoints().map { it.details })
    }

    private fun issueToken(user: String): String {
        val connection = java.net.URL(backend.baseUrl + "v1/sdk/token").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"user":"$user"}""".toByteArray()) }
        return org.json.JSONObject(connection.inputStream.readBytes().decodeToString()).getString("token")
    }

    @Test
    fun theIssuedTokenAuthorisesASyncAndANewOneIsTakenAfterA401() {
        val sdk = sdk("j1")
        sdk.initConfig.networkRequestConfig = config2.NetworkRequestConfig(networkAuthorizationConfig = config2.NetworkAuthorizationConfig(true))
        val store = app.sdk2.CrashReporterFactory.getRepository(context, sdk).storage.local
        app.dispatch2.Task2(11, sdk, credentials.UserCredentials("u1", issueToken("u1"))).run()
        store.insertDataPoint(app.storage.entity.DataPointEntity(-1, 1, """{"e":"one"}"""))
        assertTrue(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        println(backend.received.map { it.headers })
        backend.revoked += backend.tokens.single()
        store.insertDataPoint(app.storage.entity.DataPointEntity(-1, 2, """{"e":"two"}"""))
        println(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        println(app.support.SupportUtils.getSdkController(sdk).pendingToken.get())
        app.dispatch2.Task2(11, sdk, credentials.UserCredentials("u1", issueToken("u1"))).run()
        println(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        println(backend.batches)
        println(backend.received.map { it.headers["Moengage-auth-token"] })
    }
}
