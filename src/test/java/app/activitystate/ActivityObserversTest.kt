package app.activitystate

import android.app.Activity
import app.core.CoreInstanceProvider
import app.sdk2.InstanceRegistry
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.torvoto.app.R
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
    fun anActivitysStartAndStopReachTheObserversOfTheAppsSdkInstance() {
        val application = RuntimeEnvironment.getApplication()
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 10_000
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        val heard = CopyOnWriteArrayList<Pair<ActivityState, Any?>>()
        kotlinx.datetime.internal.format.l_2.j(sdk).register(object : ActivityListener {
            override fun onActivityEvent(data: ActivityEvent) {
                heard += data.state to data.extras.values["activityInstance"]
            }
        })
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        heard.clear()
        controller.start()
        controller.resume().pause().stop()
        val activity = controller.get()
        assertEquals(
            listOf(ActivityState.STARTED, ActivityState.RESUMED, ActivityState.PAUSED, ActivityState.STOPPED).map { it to activity },
            heard.toList(),
        )
    }
}
