package zendesk.android

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import zendesk.android.internal.ZendeskError

/** The messaging entry c_2 as ZendeskChannelHandler calls it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessagingEntryTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun runUntil(ms: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** Initialises from [key] and waits for either callback. */
    private fun initialise(key: String): Result<d_2> {
        var outcome: Result<d_2>? = null
        c_2.c(app, key, { outcome = Result.success(it) }, { outcome = Result.failure(it) }, qe.b_2())
        runUntil { outcome != null }
        return outcome ?: error("neither callback ran")
    }

    @Test
    fun initialiseWithAKeyThatDoesNotDecodeFailsWithInvalidChannelKey() {
        assertSame(ZendeskError.InvalidChannelKey, initialise("not a channel key").exceptionOrNull())
    }
}
