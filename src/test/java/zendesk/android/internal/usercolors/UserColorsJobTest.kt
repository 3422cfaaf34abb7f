/*
 * Robolectric tests that write a JSON colour record under USER_COLORS_KEY, start messaging against
 * a local MessagingBackend, and then either read text colours off the conversation screen's views
 * or check that the key is gone after a login and a logout. JUnit builds a new instance for each
 * test, so each test gets its own backend, which is shut down in @After. The asynchronous calls
 * report through callbacks that set local flags, and runUntil pumps the main looper until each
 * flag flips.
 */
package zendesk.android.internal.usercolors

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.MessagingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import zendesk.android.c_2
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/** The user's colours as the app stores them: the messaging screens draw with them, and logout clears them. */
@RunWith(RobolectricTestRunner::class)
class UserColorsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MessagingBackend.start()
    private val preferences = app.getSharedPreferences("zendesk.android.usercolors", Context.MODE_PRIVATE)

    @After
    fun stop() = backend.shutdown()

    /**
     * Runs queued main-looper tasks and sleeps 10 ms between checks, because the callbacks and
     * view updates arrive on the main looper. It gives up after 30 seconds, and the caller's next
     * assertion or cast then fails.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Stores light and dark colours (onMessage, onAction, onPrimary) and initialises messaging. */
    private fun initialiseWithColours() {
        // commit() returns only after the write, so the colours are stored before the initialise
        // call below. Null entries give some slots no colour.
        preferences.edit().putString(USER_COLORS_KEY,
            """{"light":{"onMessage":$LIGHT_ON_MESSAGE,"onAction":null,"onPrimary":$LIGHT_ON_PRIMARY},""" +
                """"dark":{"onMessage":null,"onAction":null,"onPrimary":$DARK_ON_PRIMARY}}""").commit()
        var done = false
        // The first lambda flips done; the second rethrows whatever error it is given, so that
        // error fails the test.
        c_2.c(app, backend.channelKey(), { done = true }, { throw it }, qe.b_2())
        runUntil { done }
    }

    /**
     * Depth-first and parent before children. For a layout holding a TextView and a nested group
     * with a Button, asking for TextView returns both, because Button extends TextView.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): List<T> = (0 until childCount).flatMap { i ->
        val child = getChildAt(i)
        (if (type.isInstance(child)) listOf(type.cast(child)!!) else emptyList()) +
            ((child as? ViewGroup)?.find(type) ?: emptyList())
    }

    /** Shows messaging (a new user: the conversation screen) and returns its screen once its title shows. */
    private fun conversationScreen(): ConversationFragment {
        c_2.a().a.b(app)
        // Robolectric records the intent that the previous line started; the activity is built
        // from that intent.
        val activity = Robolectric.buildActivity(MessagingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runUntil { activity.supportFragmentManager.findFragmentById(R.id.messaging_fragment_container) != null }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.messaging_fragment_container) as ConversationFragment
        runUntil { title(fragment) != null }
        return fragment
    }

    /**
     * Button and EditText are TextView subclasses, so they are excluded. The non-empty check stops
     * an empty view from matching while the state's title is still empty.
     */
    private fun title(fragment: ConversationFragment): TextView? = (fragment.requireView() as ViewGroup).find(TextView::class.java)
        .firstOrNull { it !is Button && it !is EditText && it.text.isNotEmpty() && it.text == fragment.viewModel!!.state.value.title }

    @Test
    fun theLightColoursShowOnTheConversationScreensHeaderAndTheUsersBubbles() {
        initialiseWithColours()
        val fragment = conversationScreen()
        assertEquals(LIGHT_ON_PRIMARY, title(fragment)!!.currentTextColor)
        val root = fragment.requireView() as ViewGroup
        root.find(EditText::class.java).single().setText("Hi")
        // Waiting for a "Hi" view means the message has been drawn as a bubble before its colour
        // is read.
        root.find(Button::class.java).single { it.text == "Send" }.performClick()
        runUntil { root.find(TextView::class.java).any { it.text == "Hi" } }
        assertEquals(LIGHT_ON_MESSAGE, root.find(TextView::class.java).first { it.text == "Hi" }.currentTextColor)
    }

    @Test
    @Config(qualifiers = "night")
    fun inDarkModeTheDarkColoursShow() {
        initialiseWithColours()
        assertEquals(DARK_ON_PRIMARY, title(conversationScreen())!!.currentTextColor)
    }

    @Test
    fun logoutClearsTheStoredColours() {
        initialiseWithColours()
        var user: Any? = null
        // The token expires an hour after now, counted in epoch seconds.
        c_2.a().b(backend.signJwt("customer-7", System.currentTimeMillis() / 1000 + 3600), { user = it }, { throw it })
        runUntil { user != null }
        var loggedOut = false
        c_2.a().c({ loggedOut = true }, { throw it })
        runUntil { loggedOut }
        assertFalse(preferences.contains(USER_COLORS_KEY))
    }

    private companion object {
        /**
         * 0xFF112233 does not fit in an Int, so Kotlin reads it as a Long. toInt() keeps the low
         * 32 bits and gives the signed ARGB Int that currentTextColor returns.
         */
        const val LIGHT_ON_MESSAGE = 0xFF112233.toInt()
        const val LIGHT_ON_PRIMARY = 0xFF445566.toInt()
        const val DARK_ON_PRIMARY = 0xFF778899.toInt()
    }
}
