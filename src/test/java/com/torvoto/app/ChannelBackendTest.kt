/*
 * Calls the app's method channel as the Dart side would, with messaging pointed at a
 * MessagingBackend, and checks each answer string. show must open MessagingActivity. Login with a
 * signed JWT and logout must succeed, and an expired JWT must give LOGINERROR. Conversation tags
 * must be settable and clearable.
 */
package com.torvoto.app

import backend.MessagingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** The app channel's messaging jobs against the replacement backend, after "init" with its channel key. */
@RunWith(RobolectricTestRunner::class)
class ChannelBackendTest {
    private val backend = MessagingBackend.start()
    private val main = DartSide.startMain()
    private val dart = DartSide(main.flutterEngine.dartExecutor)

    /**
     * Each test instance resets the not-initialised state, then must init with the backend's
     * channel key within ten seconds, or construction fails the test.
     */
    init {
        NotInitialised.reset()
        assertEquals("success true", call("init", mapOf("channelId" to backend.channelKey()), 10000))
    }

    @After
    fun stop() = backend.shutdown()

    private fun call(method: String, arguments: Any? = null, timeoutMs: Long = 5000) =
        dart.call(MainActivity.CHANNEL, method, arguments, timeoutMs)

    @Test
    fun showOpensTheMessagingScreenAndAnswers() {
        assertEquals("success null", call("show"))
        assertEquals(MessagingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginWithASignedTokenThenLogout() {
        // The SDK reads the token's expiry: a token without one is refused before it is sent.
        val jwt = backend.signJwt("user-1", expiresAtSeconds = System.currentTimeMillis() / 1000 + 3600)
        assertEquals("success true", call("loginZendesk", mapOf("zendeskJwt" to jwt), 10000))
        assertEquals("success true", call("logoutZendesk", timeoutMs = 10000))
    }

    @Test
    fun loginWithAnExpiredTokenIsALoginError() {
        // An expiry of one second after the epoch has long passed.
        val answer = call("loginZendesk", mapOf("zendeskJwt" to backend.signJwt("user-1", expiresAtSeconds = 1L)), 10000)
        assertTrue(answer, answer.startsWith("error LOGINERROR "))
    }

    @Test
    fun conversationTagsAreSetAndCleared() {
        // A null entry in the tag list still lets the call succeed.
        assertEquals("success true", call("setConversationTags", mapOf("tags" to listOf("vip", null))))
        assertEquals("success true", call("clearConversationTags"))
    }
}
