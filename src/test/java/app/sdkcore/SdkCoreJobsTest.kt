/*
 * Exercises single SDK core jobs against a local SdkBackend: a database upgrade of an older table,
 * device registration, crash capture through CrashHandler, a served config with flush events, user
 * deletion, operation blockers, request and sync encryption, and the debugger session. Here sdk
 * only builds the instance and sets the base URL property, so tests that need lookups by id
 * register the instance themselves. Background work is awaited by polling, and the tests check
 * what the backend recorded.
 */
package app.sdkcore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import app.crash.CrashHandler
import app.deviceadd.CoreModuleInfo
import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry
import app.sdk2.ModuleState
import app.startup.SyncHandler
import app.storage.entity.DataPointEntity
import app.userdata.CustomerDataManager
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.model.initialisation.OperationBlocker
import instance.AppConfig
import kotlinx.serialization.json.JsonObject
import mellator.BlockerManager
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
class SdkCoreJobsTest {
    private val backend = SdkBackend.start()
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the instance and points the base URL property at this backend without registering it
     * in InstanceRegistry.
     */
    private fun sdk(id: String) = SdkComponents(AppConfig(id, false), app.sdkinit.SdkConfig(id, DataCenter("dc1"))).also {
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEventIsStoredAndReadBackAfterTheDatabaseMigrates() {
        // Creates a database under the name the m1 store opens, with a reduced DATAPOINTS table,
        // one row and version 20, so that opening the store has to upgrade it.
        val old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sdk_data_m1").apply { parentFile!!.mkdirs() }, null)
        old.execSQL("CREATE TABLE DATAPOINTS (_id INTEGER PRIMARY KEY AUTOINCREMENT, gtime INTEGER, details TEXT)")
        old.execSQL("INSERT INTO DATAPOINTS (gtime, details) VALUES (1, '{\"e\":\"old\"}')")
        old.version = 20
        old.close()
        val sdk = sdk("m1")
        val store = CrashReporterFactory.getRepository(context, sdk).storage.local
        assertTrue(store.insertDataPoint(DataPointEntity(-1, 2, """{"e":"new"}""")) > 0)
        // After the upgrade the old row is read back ahead of the new one, and crash data can be
        // stored in the same database.
        assertEquals(listOf("""{"e":"old"}""", """{"e":"new"}"""), store.getDataPoints().map { it.details })
        assertTrue(store.insertCrashData(app.storage.entity.CrashDataEntity(-1, "trace", 3, "c1")))
    }

    /**
     * Polls every 50 ms for up to 10 seconds, and on timeout returns without failing so that the
     * next assertion reports what is missing.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun theDeviceIsRegisteredWithItsInfoUntilTheBackendTakesIt() {
        // The controller's coreModuleInfo holds the device registration job, cast here to
        // CoreModuleInfo.
        val deviceAdd = CrashReporterFactory.getController(sdk("dv1")).coreModuleInfo.value as CoreModuleInfo
        deviceAdd.retryDeviceRegistrationIfRequired(context)
        // Waits both for the request to be recorded and for deviceAddCall to return to null.
        waitFor { backend.received("v1/sdk/device").isNotEmpty() && deviceAdd.deviceAddCall == null }
        val info = backend.received("v1/sdk/device").single().body!!["device_info"] as JsonObject
        // The device info carries the OS API level as a string.
        assertEquals(Build.VERSION.SDK_INT.toString(), info["osApiLevel"].toString())
        // No Play services here: the advertising id is left out.
        assertFalse("gaid" in info)
        // A retry after the backend took the registration must not send a second request.
        deviceAdd.retryDeviceRegistrationIfRequired(context)
        assertEquals(1, backend.received("v1/sdk/device").size)
    }

    @Test
    fun aCrashInAnSdkTaskReachesTheBackendOnceAndThePreviousHandler() {
        val sdk = sdk("c1")
        InstanceRegistry.addInstance(sdk)
        val handedOn = java.util.Collections.synchronizedList(mutableListOf<String>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Installs CrashHandler with a callback that records the name of each thread whose crash
        // is handed on.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context) { thread, _ -> handedOn += thread.name })
        try {
            val crash = IllegalStateException("boom")
            // A task that throws on the instance's executor must be reported to the backend once,
            // and the stored crash must then be removed.
            sdk.taskExecutor.execute(Runnable { throw crash })
            waitFor { backend.crashLogs.isNotEmpty() }
            assertTrue(backend.crashLogs.single()["trace"].toString().contains("boom"))
            val repository = CrashReporterFactory.getRepository(context, sdk)
            waitFor { repository.getCrashes().isEmpty() }
            // A second crash on the executor is handed on, but the backend still holds only one
            // report.
            sdk.taskExecutor.execute(Runnable { throw crash })
            waitFor { handedOn.size == 2 }
            // A crash on a thread outside the SDK is handed on without being stored or reported.
            // The 500 ms sleep gives any stray report time to appear.
            Thread({ throw IllegalStateException("not the SDK's") }, "app-thread").apply { start() }.join()
            Thread.sleep(500)
            assertTrue(repository.getCrashes().isEmpty())
            assertEquals(1, backend.crashLogs.size)
            // Stripping the trailing digits shows two crashes on the instance's executor threads
            // followed by the app thread.
            assertEquals(listOf("MoEngage-Instance-c1-", "MoEngage-Instance-c1-", "app-thread"), handedOn.map { it.trimEnd { c -> c.isDigit() } })
        } finally {
            // Restores the earlier default handler, even on failure, so that later tests run
            // without CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun aServedConfigIsStoredAndItsFlushEventSyncsAtOnce() {
        val sdk = sdk("f1")
        InstanceRegistry.addInstance(sdk)
        // The served config lists paid as a flush event.
        backend.config = kotlinx.serialization.json.Json.parseToJsonElement("""{"f_e":["paid"]}""") as kotlinx.serialization.json.JsonObject
        CrashReporterFactory.getController(sdk).syncConfig(context)
        waitFor { "paid" in sdk.remoteConfig.dataTrackingConfig.flushEvents }
        // The config request must carry the app id in its query_params.
        assertTrue(backend.received("v1/sdk/config").single().body.toString().contains(""""query_params":{"app_id":"f1""""))
        // Tracking the flush event sends a batch on its own, with no sync call.
        app.user2.UserApi.trackEvent(context, "paid", com.android.billingclient.api.N_2(), "f1")
        waitFor { backend.batches.isNotEmpty() }
        assertTrue(backend.batches.single()["viewsInfo"].toString().contains("paid"))
    }

    @Test
    fun deletingTheUserReachesTheBackendThenItsDataIsGone() {
        val sdk = sdk("d1")
        val store = CrashReporterFactory.getRepository(context, sdk).storage.local
        store.insertDataPoint(DataPointEntity(-1, 1, """{"e":"x"}"""))
        val manager = CustomerDataManager(sdk)
        // deleteCustomer must reach the backend's delete endpoint, and clearCache then empties the
        // stored data points.
        val result = manager.deleteCustomer(context)
        assertTrue(result.isSuccess)
        assertEquals(1, backend.deletedUsers.size)
        manager.clearCache(context)
        assertTrue(store.getDataPoints().isEmpty())
    }

    @Test
    fun aRefusedDeleteFails() {
        // With the delete path refused, the result fails and the backend records no deletion.
        backend.refuse["v1/sdk/customer/delete"] = 500
        assertFalse(CustomerDataManager(sdk("d2")).deleteCustomer(context).isSuccess)
        assertTrue(backend.deletedUsers.isEmpty())
    }

    @Test
    fun aBlockedOperationIsRefusedUntilItsBlockerClears() {
        val sdk = sdk("b1")
        // With user state checks on and no registration flag stored, USER_STATE_CONTEXT_INVALID
        // blocks. Storing the flag and updating that blocker lifts it.
        sdk.remoteConfig.userStateConfig.isEnabled = true
        val blocker = BlockerManager(sdk)
        assertFalse(blocker.isNotBlocked(OperationBlocker.USER_STATE_CONTEXT_INVALID))
        CrashReporterFactory.getRepository(context, sdk).storage.local.preferenceStore.sharedPreferences.putBoolean("user_registration_state", true)
        blocker.updateBlocker(context, OperationBlocker.USER_STATE_CONTEXT_INVALID)
        assertTrue(blocker.isNotBlocked(OperationBlocker.USER_STATE_CONTEXT_INVALID))
        // Disabling the SDK and updating SDK_DISABLED makes that blocker refuse.
        ModuleState.getState(context, sdk).setSdkEnabled(false)
        blocker.updateBlocker(context, OperationBlocker.SDK_DISABLED)
        assertFalse(blocker.isNotBlocked(OperationBlocker.SDK_DISABLED))
    }

    @Test
    fun aRequestIsEncryptedAndItsAnswerDecrypted() {
        val key = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="
        // The backend and the interceptors' StoredAttribute share this key.
        backend.encryptionKey = key
        backend.config = kotlinx.serialization.json.JsonObject(mapOf("a_s" to kotlinx.serialization.json.JsonPrimitive("blocked")))
        val config = app.sdk.StoredAttribute(key, "1")
        // The interceptors run in list order: one CryptographyInterceptor before NETWORK_CALL and
        // one after it. The backend must record the plain request body, and the answer must come
        // back as the plain config.
        val request = app.network2.Request(com.moengage.platform.internal.network.models.RequestType.POST, emptyMap(),
            kotlinx.serialization.json.JsonObject(mapOf("q" to kotlinx.serialization.json.JsonPrimitive("config"))), "application/json",
            android.net.Uri.parse(backend.baseUrl + "v1/sdk/config"), 10, false,
            listOf(app.network.CryptographyInterceptor(config, 1), androidx.lifecycle.b0_2.NETWORK_CALL, app.network.CryptographyInterceptor(config, 0)), true)
        val answer = androidx.lifecycle.b0_2(request, null).x() as app.network2.SuccessResponse
        assertEquals("""{"a_s":"blocked"}""", answer.responseBody)
        assertEquals("""{"q":"config"}""", backend.received.single().body.toString())
        // Once the backend's key differs from the interceptors' key, the same request ends in a
        // 400 FailureResponse.
        backend.encryptionKey = "AQECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="
        assertEquals(400, (androidx.lifecycle.b0_2(request, null).x() as app.network2.FailureResponse).errorCode)
    }

    @Test
    fun aSyncIsEncryptedWhereTheConfigSaysSo() {
        val key = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="
        backend.encryptionKey = key
        val sdk = sdk("e1")
        // The security config, given the backend's key on both sides and true, must make the sync
        // carry the V2 algorithm header while the backend still reads the secret event.
        sdk.initConfig.networkRequestConfig = config2.NetworkRequestConfig(config2.NetworkDataSecurityConfig(key, key, true))
        CrashReporterFactory.getRepository(context, sdk).storage.local.insertDataPoint(DataPointEntity(-1, 1, """{"e":"secret"}"""))
        assertTrue(SyncHandler.syncData(context, sdk, ReportSyncTriggerPoint.APP_BACKGROUND, false))
        val received = backend.received.single()
        assertEquals("V2", received.headers["Moe-payload-enc-algo"])
        assertTrue(backend.batches.single().toString().contains("secret"))
    }

    @Test
    fun theDebuggerScreenEnablesASessionForItsInstance() {
        val sdk = sdk("g2")
        InstanceRegistry.addInstance(sdk)
        // Opens the debugger activity for the g2 instance by passing its app id as an extra.
        val intent = android.content.Intent(context, com.moengage.sdk.debugger.MoEDebuggerActivity::class.java)
            .putExtra(com.moengage.sdk.debugger.MoEDebuggerActivity.EXTRA_APP_ID, "g2")
        val activity = org.robolectric.Robolectric.buildActivity(com.moengage.sdk.debugger.MoEDebuggerActivity::class.java, intent).setup().get()
        val status = activity.findViewById<android.widget.TextView>(com.torvoto.app.R.id.moe_debugger_status)!!
        // Idles the main looper on each poll so that the activity's posted work can update the
        // status text.
        waitFor { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); status.text.toString() == "Debugger: ENABLED" }
        assertEquals("Debugger: ENABLED", status.text.toString())
        val store = CrashReporterFactory.getRepository(context, sdk).storage.local
        // Enabling stores log level 5 and saves a debugger session id.
        assertEquals(5, store.getDebuggerLogConfig().level)
        assertTrue(store.preferenceStore.keyValueStore.getString("sdk_debugger_session_id", null) != null)
    }

    @Test
    fun theDebuggerStartsASessionAndItsInitialisationEndsIt() {
        val sdk = sdk("g1")
        val manager = debugger.DebuggerManager(app.storage2.DatabaseSchemaHandler(context, sdk))
        val store = CrashReporterFactory.getRepository(context, sdk).storage.local
        manager.saveSessionId("s-1")
        // Saves a session id and a log config with level 5 and expiry 99, then checks that both
        // are stored.
        manager.updateLogConfig(app.debug.DebuggerConfig(5, 99L, true))
        assertEquals(5, store.getDebuggerLogConfig().level)
        assertEquals("s-1", store.preferenceStore.keyValueStore.getString("sdk_debugger_session_id", null))
        // A string set is read back under its key.
        store.preferenceStore.keyValueStore.putStringSet("sdk_debugger_tags", mutableSetOf("a", "b"))
        assertEquals(setOf("a", "b"), store.preferenceStore.keyValueStore.getStringSet("sdk_debugger_tags", null))
        // initialize must end the session: the stored expiry becomes -1 and the instance's remote
        // log level falls to 0.
        manager.initialize()
        assertEquals(-1L, store.getDebuggerLogConfig().expiryTime)
        assertEquals(0, sdk.remoteConfig.logConfig!!.level)
    }
}
