package com.torvoto.app

import app.sdk2.CrashReporterFactory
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
    private val backend = SdkBackend.start().also { System.setProperty(SdkBackend.BASE_URL_PROPERTY, it.baseUrl) }
    private val dart = DartSide(DartSide.startMain().flutterEngine.dartExecutor)
    private val appId = RuntimeEnvironment.getApplication().getString(R.string.moe_app_id)
    private val account = """"accountMeta":{"appId":"$appId"}"""

    @After
    fun stop() = backend.stop()

    private fun call(method: String, data: String? = null) =
        dart.call("moengage_flutter", method, DartSide.fromJson(if (data == null) "{$account}" else "{$account,\"data\":$data}"))

    private fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Whether the instance stored or sent an event named [name]. */
    private fun tracked(name: String): Boolean {
        val store = CrashReporterFactory.getRepository(RuntimeEnvironment.getApplication(), InstanceRegistry.getInstance(appId)!!).storage.local
        return store.getDataPoints().any { "\"$name\"" in it.details } || backend.batches.any { "\"$name\"" in it.toString() }
    }

    @Test
    fun aLogoutReachesTheDartSideAsItsCompleteEvent() {
        assertEquals("success null", call("initialise"))
        assertEquals("success null", call("logout"))
        runUntil { dart.received.isNotEmpty() }
        assertEquals(listOf("""moengage_flutter: onLogoutComplete {"data":{},$account}"""), dart.received)
    }

    @Test
    fun aPushsCustomActionClickReachesTheDartSideAsAPushEvent() {
        call("initialise")
        val listener = InstanceCaches.getController(InstanceRegistry.getInstance(appId)!!).messageListener
        listener.a(RuntimeEnvironment.getApplication(), "lesson=colours")
        runUntil { dart.received.isNotEmpty() }
        val event = dart.received.single()
        assertTrue(event, event.startsWith("moengage_flutter: onPushClick "))
        assertTrue(event, "lesson=colours" in event && "\"appId\":\"$appId\"" in event)
    }

    @Test
    fun aTrackEventWithoutArgumentsIsRefused() {
        assertEquals(
            "error trackEvent Arguments are null, cannot trackEvent null",
            dart.call("moengage_flutter", "trackEvent", null),
        )
    }

    @Test
    fun anOptedOutInstanceTracksNoEventUntilItOptsBackIn() {
        call("initialise")
        call("optOutTracking", """{"type":"data","state":true}""")
        call("trackEvent", """{"eventName":"Hidden"}""")
        runUntil(2000) { tracked("Hidden") }
        assertFalse(tracked("Hidden"))
        call("optOutTracking", """{"type":"data","state":false}""")
        call("trackEvent", """{"eventName":"Shown"}""")
        runUntil { tracked("Shown") }
        assertTrue(tracked("Shown"))
    }
}
