/*
 * Runs the recorder against a local ReplayServer, whose URL goes in through the norlavo.server_url
 * property, and inspects the batches the server receives. After the setup call with a token and
 * user id, the tests step the recorder with e and f calls on k_2.b while pumping the main looper
 * in real time. They check that nothing is sent before e is called, that one batch then carries
 * the token, user id and a JPEG screenshot, that a redaction rule rewrites wireframe text, and
 * that one press becomes one touch event.
 */
package com.mixpanel.android.sessionreplay

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.mixpanel.android.norlavo.network.WireframeSettings
import com.mixpanel.android.sessionreplay.models.RemoteSettingsMode
import com.torvoto.app.DartSide
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import norlavo.models.RedactRule
import norlavo.server.ReplayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Native graphics mode lets views draw real pixels, which the JPEG screenshot checks rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecorderTest {
    /**
     * JUnit makes one instance per test, so each test gets its own server and sees only its own
     * batches.
     */
    private val server = ReplayServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Pumps the main looper every 20 ms until until() holds or ms of wall time pass; it never
     * fails by itself, so the assertions after it decide.
     */
    private fun runFor(ms: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun initialiseStaysPausedResumeCapturesAndUploadsPauseStopsSending() {
        System.setProperty("norlavo.server_url", server.baseUrl)
        val activity = DartSide.startMain()
        // As ZendeskChannelHandler's initMixpanelNorlaVo: configure, then pause at once.
        c_2.a(activity.applicationContext, "token", "user-1", V6.d_2(false, 10L, false, 100.0, P5.f_2.b(), true, RemoteSettingsMode.DISABLED, null, "https://api.mixpanel.com", null))
        k_2.b!!.f()
        // A full second passes before e is ever called, and in that time the server must receive
        // nothing.
        runFor(1000)
        assertTrue(server.batches.isEmpty())

        k_2.b!!.e(100.0)
        runFor(3000)
        k_2.b!!.f()
        runFor(10000) { server.batches.isNotEmpty() }
        // single() requires that exactly one batch came, and that batch must carry the configured
        // token and user id.
        val batch = server.batches.single()
        assertEquals("token", batch.token)
        assertEquals("user-1", batch.distinctId)
        val event = batch.events.first().jsonObject
        assertEquals(3, event.getValue("type").jsonPrimitive.int)
        // The event's text must hold a base64 JPEG data URL.
        assertTrue(event.toString().contains("data:image/jpeg;base64,"))

        // Two more seconds after the second f() call must add no batch.
        runFor(2000)
        assertEquals(1, server.batches.size)
    }

    @Test
    fun wireframeOfTheScreenGoesWithTheUploadWithItsTextRedacted() {
        System.setProperty("norlavo.server_url", server.baseUrl)
        val activity = DartSide.startMain()
        activity.setContentView(TextView(activity).apply { text = "Balance 42" })
        // The RedactRule must turn the shown text "Balance 42" into "Balance **" in the wireframe.
        c_2.a(activity.applicationContext, "token", "user-1", V6.d_2(false, 10L, false, 100.0, emptySet(), false, RemoteSettingsMode.DISABLED, listOf(RedactRule("42", "**")), "https://api.mixpanel.com", WireframeSettings(true)))
        k_2.b!!.e(100.0)
        runFor(3000)
        k_2.b!!.f()
        runFor(10000) { server.batches.isNotEmpty() }
        // Searches every event of every batch for the first one of type 5; first() throws if there
        // is none.
        val wireframe = server.batches.flatMap { it.events }.map { it.jsonObject }.first { it.getValue("type").jsonPrimitive.int == 5 }
        // The wireframe's JSON is the failure message, so a failed match shows what was actually
        // sent.
        assertTrue(wireframe.toString(), wireframe.toString().contains("\"text\":\"Balance **\""))
    }

    @Test
    fun aTouchIsPublishedToTheTrackerAndGoesWithTheNextUpload() {
        System.setProperty("norlavo.server_url", server.baseUrl)
        val activity = DartSide.startMain()
        c_2.a(activity.applicationContext, "token", "user-1", V6.d_2(false, 10L, false, 100.0, emptySet(), false, RemoteSettingsMode.DISABLED, null, "https://api.mixpanel.com", null))
        k_2.b!!.e(100.0)
        runFor(1500)
        val time = SystemClock.uptimeMillis()
        // A press and a release at the same point, 50 ms apart, dispatched straight to the decor
        // view.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        runFor(1500)
        k_2.b!!.f()
        runFor(10000) { server.batches.isNotEmpty() }
        // The press is one touch event (its release none), beside the screenshots.
        val events = server.batches.flatMap { it.events }.map { it.toString() }
        // All events form the failure message, and screenshots must still be among them.
        assertEquals(events.toString(), 1, events.count { "\"data\":{\"source\":2}" in it })
        assertTrue(events.any { "data:image/jpeg;base64," in it })
    }
}
