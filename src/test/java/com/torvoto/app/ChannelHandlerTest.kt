/*
 * Calls MainActivity's channels through DartSide without a working init, so the messaging jobs
 * answer with their not-initialised errors. Each answer is compared as one string of kind, code,
 * message and details. The class also covers icon aliases as the package manager sees them, and
 * the Snsr events on the event channel. It also covers the replay recorder's token check and
 * upload, and the notImplemented answer.
 */
package com.torvoto.app

import android.content.Intent
import com.mixpanel.android.sessionreplay.k_2
import norlavo.server.ReplayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The app's own channel, as MainActivity registers it: one test a job, called as the Dart side would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChannelHandlerTest {
    private val main = DartSide.startMain()
    private val dart = DartSide(main.flutterEngine.dartExecutor)

    init {
        // Resetting makes every test start with messaging not set up, and no test in this class
        // inits it with a working key.
        NotInitialised.reset()
    }

    private fun call(method: String, arguments: Any? = null, timeoutMs: Long = 5000) =
        dart.call(MainActivity.CHANNEL, method, arguments, timeoutMs)

    /** What the launcher shows: the enabled MAIN/LAUNCHER entries. */
    private fun launcherEntries() = main.packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(main.packageName), 0
    ).map { it.activityInfo.name.removePrefix("${main.packageName}.") }

    /**
     * Pumps the main looper every 20 ms until until() holds or ms pass, without failing when the
     * time runs out.
     */
    private fun runFor(ms: Long, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun initWithAKeyThatDoesNotDecodeIsUnavailable() {
        val answer = call("init", mapOf("channelId" to "not-a-channel-key"))
        // A key that does not decode fails init with UNAVAILABLE and the error map as its details.
        assertTrue(answer, answer.startsWith("error UNAVAILABLE Unable to connect Zendesk. {error="))
    }

    @Test
    fun showBeforeInitIsUnavailable() {
        assertEquals("error UNAVAILABLE Unable to start Zendesk. null", call("show"))
    }

    @Test
    fun logoutBeforeInitIsALogoutError() {
        // Logout without init answers LOGOUTERROR, repeating the reason in its details map.
        assertEquals(
            "error LOGOUTERROR Messaging is not initialised {error=Messaging is not initialised}",
            call("logoutZendesk")
        )
    }

    @Test
    fun conversationTagsBeforeInitFail() {
        // Setting and clearing tags fail with the same answer before init.
        val tagError = "error TAGERROR Messaging is not initialised {error=Messaging is not initialised}"
        assertEquals(tagError, call("setConversationTags", mapOf("tags" to listOf("vip"))))
        assertEquals(tagError, call("clearConversationTags"))
    }

    @Test
    fun changeIconEnablesOneAliasAndDisablesTheOthers() {
        assertEquals(listOf("icon_default"), launcherEntries())
        // Enabling one alias must leave it as the only launcher entry.
        assertEquals("success true", call("changeIcon", mapOf("alias" to "halloween_max")))
        assertEquals(listOf("halloween_max"), launcherEntries())
        // A blank alias goes back to the default icon.
        assertEquals("success true", call("changeIcon", mapOf("alias" to " ")))
        assertEquals(listOf("icon_default"), launcherEntries())
        // With no alias argument at all, the call fails.
        assertEquals("error INVALID_ALIAS Alias not provided null", call("changeIcon", emptyMap<String, Any>()))
    }

    @Test
    fun initSnsrTwiceThenStop() {
        assertEquals("success Snsr initialized successfully", call("initSnsr", mapOf("childId" to "child-1")))
        // Listening starts the enrolment of the child named by initSnsr.
        assertEquals("success null", dart.call(MainActivity.EVENT_CHANNEL, "listen", null))
        // Waits up to three seconds for the first event on the event channel.
        runFor(3000) { dart.received.isNotEmpty() }
        assertEquals("${MainActivity.EVENT_CHANNEL}: [success, Enrollment started for child-1]", dart.received.removeAt(0))
        // A repeated init answers its own call.
        assertEquals("success Snsr is already initialized", call("initSnsr", mapOf("childId" to "child-2")))
        // The repeated init's answer is also sent as an event.
        assertEquals("${MainActivity.EVENT_CHANNEL}: [success, Snsr is already initialized]", dart.received.removeAt(0))
        assertEquals("success null", call("stopSnsr"))
        runFor(3000) { dart.received.isNotEmpty() }
        // After stopSnsr, the stop is the only event left.
        assertEquals(listOf("${MainActivity.EVENT_CHANNEL}: [success, Enrollment stopped]"), dart.received)
        // Stopping returns the stream handler's status to BEFORE_ENROLL.
        assertEquals(RecordingStatus.BEFORE_ENROLL, main.snsrStreamHandler!!.status)
    }

    @Test
    fun norlaVoInitNeedsATokenAndResumeAndPauseRecord() {
        val server = ReplayServer.start()
        try {
            System.setProperty("norlavo.server_url", server.baseUrl)
            // Without a token argument, init is refused.
            assertEquals("error INVALID_ARGUMENT Token is required null", call("initMixpanelNorlaVo"))
            assertEquals("success null", call("initMixpanelNorlaVo", "token-1"))
            assertTrue(k_2.b != null)
            assertEquals("success null", call("resumeNorlaVo"))
            // A plain three-second wait while the looper keeps running.
            runFor(3000) { false }
            assertEquals("success null", call("pauseNorlaVo"))
            runFor(10000) { server.batches.isNotEmpty() }
            // Exactly one batch arrives, under the token given to init.
            assertEquals("token-1", server.batches.single().token)
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }

    @Test
    fun anUnknownMethodIsNotImplemented() {
        // A method the channel does not know answers notImplemented.
        assertEquals("notImplemented", call("noSuchMethod"))
    }
}
