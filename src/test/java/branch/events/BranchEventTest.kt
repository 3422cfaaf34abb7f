/*
 * Tracks BranchEvent objects against an SdkBackend started for each test and checks the requests
 * it receives. The first event's request is checked for its path, name, custom data, event data,
 * request metadata and user-agent header. A second event that carries nothing but a name must send
 * only that name. The backend's URL reaches the sender through a system property, which is cleared
 * after each test.
 */
package branch.events

import io.branch.referral.f_2
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class BranchEventTest {
    private val backend = SdkBackend.start()

    @After
    fun stop() {
        backend.stop()
        System.clearProperty(f_2.RequestQueue.BASE_URL_PROPERTY)
    }

    /**
     * Polls every 20 ms for up to five seconds until the requests list is empty, then takes the
     * oldest request the backend received; removeAt throws if none arrived.
     */
    private fun sent(): SdkBackend.Received {
        val end = System.currentTimeMillis() + 5000
        while (f_2.m().g.requests.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return backend.received.removeAt(0)
    }

    @Test
    fun anEventGoesAsAV2RequestWithItsDataToTheEndPoint() {
        System.setProperty(f_2.RequestQueue.BASE_URL_PROPERTY, backend.baseUrl)
        // Clearing q first makes the later non-empty check prove that the value was filled in
        // during this test.
        f_2.q = null
        f_2.m().C("plan", "gold")
        val event = BranchEvent("song_shared").apply {
            addCustomData("song", "Night drive")
            putEventData(3, "plays")
            // Of the three putEventData calls only the first reaches the body, whose event_data is
            // expected to be exactly {"plays":3}.
            putEventData("x", "gone")
            putEventData(null, "gone")
        }
        event.track(RuntimeEnvironment.getApplication())
        val request = sent()
        assertEquals("v2/event/custom", request.path)
        val body = request.body!!
        assertEquals("song_shared", body.getValue("name").jsonPrimitive.content)
        assertEquals("Night drive", body.getValue("custom_data").jsonObject.getValue("song").jsonPrimitive.content)
        assertEquals("{\"plays\":3}", body.getValue("event_data").toString())
        assertEquals("gold", body.getValue("metadata").jsonObject.getValue("plan").jsonPrimitive.content)
        // The request waited for the user agent, which the queue read before sending it.
        assertFalse(f_2.q.isNullOrEmpty())
        assertEquals(f_2.q, request.headers.getValue("User-agent"))

        // Empty data is left out of the body.
        f_2.m().requestMetadata.clear()
        BranchEvent("app_opened").track(RuntimeEnvironment.getApplication())
        assertEquals("{\"name\":\"app_opened\"}", sent().body.toString())
    }
}
