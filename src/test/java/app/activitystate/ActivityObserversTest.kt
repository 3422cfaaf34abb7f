/*
 * Checks, under Robolectric, that an activity's start, resume, pause and stop reach an activity
 * listener registered for an SDK instance once the instance's cache has registered on the
 * application. Each event is recorded with the object found under its extras' "activityInstance"
 * key, and the test compares the states and activities in order.
 */
package app.activitystate

import android.app.Activity
import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import app.sdkinit.SdkConfig
import com.moengage.core.internal.notifier.activitystate.ActivityState
import instance.AppConfig
import instances.InstanceCache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ActivityObserversTest {
    @Test
    fun anActivitysStartAndStopReachTheObserversOfTheSdkInstanceThatWatchesTheApp() {
        val application = RuntimeEnvironment.getApplication()
        val sdk = SdkComponents(AppConfig("a1", false), SdkConfig("a1", DataCenter("dc1")))
        // What an instance's initialisation does to watch the app's activities (TaskRunnable kind 5).
        InstanceCache.create(sdk).register(application)
        val heard = CopyOnWriteArrayList<Pair<ActivityState, Any?>>()
        // Each event becomes a pair of its state and its "activityInstance" extra, so the
        // assertion checks both which transition fired and for which activity.
        kotlinx.datetime.internal.format.l_2.j(sdk).register(object : ActivityListener {
            override fun onActivityEvent(data: ActivityEvent) {
                heard += data.state to data.extras.values["activityInstance"]
            }
        })
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        // Drops whatever the create step produced, so only the four transitions driven next are
        // compared.
        heard.clear()
        controller.start().resume().pause().stop()
        val activity = controller.get()
        assertEquals(
            listOf(ActivityState.STARTED, ActivityState.RESUMED, ActivityState.PAUSED, ActivityState.STOPPED).map { it to activity },
            heard.toList(),
        )
    }
}
