/*
 * Checks that FallbackActivityLifecycleCallbacks reports every lifecycle step to ReportManager.
 * After each step, the last state and last activity must match that step and the controller's
 * activity.
 */
package app.init

import android.app.Activity
import app.types.ReportManager
import com.moengage.core.internal.notifier.activitystate.ActivityState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FallbackActivityLifecycleCallbacksTest {
    @Test
    fun eachStepOfAnActivitysLifeIsReportedWithThatActivity() {
        // Registered on this test's application before the activity is built, so the create step
        // is seen too.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(FallbackActivityLifecycleCallbacks())
        val controller = Robolectric.buildActivity(Activity::class.java)
        // Each lambda ends in Unit because the controller's methods return the controller, while
        // the list is typed as () -> Unit.
        val steps = listOf<Pair<() -> Unit, ActivityState>>(
            { controller.create(); Unit } to ActivityState.CREATED,
            { controller.start(); Unit } to ActivityState.STARTED,
            { controller.resume(); Unit } to ActivityState.RESUMED,
            { controller.pause(); Unit } to ActivityState.PAUSED,
            { controller.stop(); Unit } to ActivityState.STOPPED,
            { controller.destroy(); Unit } to ActivityState.DESTROYED,
        )
        // The steps run in lifecycle order, since a controller can't, for instance, resume before
        // it has started.
        for ((step, state) in steps) {
            step()
            assertEquals(state, ReportManager.lastState)
            assertSame(controller.get(), ReportManager.lastActivity)
        }
    }
}
