/*
 * Checks that the in-app state tracks the current activity. It holds a resumed activity and its
 * screen name, keeps a newer activity when an older one stops, and lets go once the last one
 * stops. The test first waits for the SDK instance to finish initialising and makes sure lifecycle
 * callbacks reach the report manager for this test's application.
 */
package app.inapp

import android.app.Activity
import app.core.CoreInstanceProvider
import app.init.FallbackActivityLifecycleCallbacks
import app.inapp.log2.InAppStateManager
import app.sdk2.InstanceRegistry
import app.types.ReportManager
import com.torvoto.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InAppActivityStateTest {
    @Test
    fun theInAppStateKeepsTheStartedActivityAndLetsItGoWhenItStops() {
        val application = RuntimeEnvironment.getApplication()
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds, checking every 50 ms; on timeout the test goes on and the
        // assertions report the failure.
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        // The app's start registers the fallback lifecycle callbacks once a process; a later test's
        // new application gets them here.
        val probe = Robolectric.buildActivity(Activity::class.java).create()
        // Fallback callbacks are added only when the report manager did not record the probe as
        // its last activity, checked by identity.
        if (ReportManager.lastActivity !== probe.get()) application.registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        val first = Robolectric.buildActivity(Activity::class.java).create().start().resume()
        assertSame(first.get(), InAppStateManager.currentActivityOrNull())
        assertEquals(Activity::class.java.name, InAppStateManager.currentScreenName())
        // A second activity takes over; the first one's stop then leaves it in place.
        val second = Robolectric.buildActivity(Activity::class.java).create().start().resume()
        first.pause().stop()
        assertSame(second.get(), InAppStateManager.currentActivityOrNull())
        second.pause().stop()
        assertNull(InAppStateManager.currentActivityOrNull())
    }
}
