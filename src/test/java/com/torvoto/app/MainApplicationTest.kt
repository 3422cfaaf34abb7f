/*
 * Checks the SDK's start-up inside the Robolectric application. One test checks that the app's
 * start initialises an instance under the app id from its resources. Others check that registered
 * listeners hear an instance's initialisation, that an activity's start opens a session a forced
 * sync sends to a local backend, and that an empty app id is refused. The SDK finishes its work
 * off the test thread, so the waiting tests poll against a ten-second deadline before they assert.
 */
package com.torvoto.app

import android.app.Activity
import android.os.Looper
import app.analytics.SessionManager2
import app.core.CoreInstanceProvider
import app.dispatch3.DataCenter
import app.init.SdkActivityLifecycleCallbacks
import app.listener.InitialisationListener
import app.registry.ListenerRegistry
import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.sdkinit.SdkConfig
import app.sdkinit.SdkInitializer
import com.moengage.core.model.SdkState
import inapp.ActivityLifecycleHandler
import instance.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdkbackend.SdkBackend

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    /**
     * A getter rather than a stored value, so each read asks Robolectric for the application it
     * set up for the current test.
     */
    private val application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theAppsStartInitialisesTheSdkUnderTheAppIdOfItsResources() {
        assertTrue(application is MainApplication)
        // The id is read from R.string.moe_app_id; the !! fails the test at once if no instance
        // was registered under it.
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s, checking every 50 ms; the assert below then fails if initialisation
        // never finished.
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(CoreInstanceProvider.getStateCache(sdk).initState.isInitialised)
    }

    @Test
    fun anInstancesInitialisationListenersHearIt() {
        // A CopyOnWriteArrayList lets the listener add from another thread while this thread reads
        // the list.
        val heard = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The listener must be in the set for app id l1 before initialise runs; getOrPut makes
        // that set if it is absent.
        ListenerRegistry.listeners.getOrPut("l1") { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(InitialisationListener { heard += it.appId })
        SdkInitializer(0).initialise(SdkConfig("l1", DataCenter("dc1")), application, SdkState.ENABLED)
        val end = System.currentTimeMillis() + 10_000
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper each turn lets any work that initialisation posts to the main
            // thread run within the deadline.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(listOf("l1"), heard)
    }

    @Test
    fun anActivitysStartStartsASessionThatItsForcedSyncCarriesToTheBackend() {
        val backend = SdkBackend.start()
        System.setProperty(SdkBackend.BASE_URL_PROPERTY, backend.baseUrl)
        try {
            val sdk = SdkComponents(AppConfig("s1", false), SdkConfig("s1", DataCenter("dc1")))
            val activity = Robolectric.buildActivity(Activity::class.java).create().get()
            // The activity is only created; its start is delivered by hand to the lifecycle
            // callbacks of instance s1.
            SdkActivityLifecycleCallbacks(sdk, ActivityLifecycleHandler(sdk)).onActivityStarted(activity)
            val end = System.currentTimeMillis() + 10_000
            // single() below also fails the test if more than one batch reached the backend.
            while (backend.batches.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
            val session = SessionManager2.getInstance(application, sdk).currentSession!!
            assertTrue(backend.batches.single().toString().contains(session.sessionId))
        } finally {
            // Stopping the backend in finally frees it even when an assertion fails.
            backend.stop()
        }
    }

    @Test
    fun anEmptyAppIdIsRefused() {
        assertThrows(IllegalStateException::class.java) {
            SdkInitializer(0).initialise(SdkConfig("", DataCenter("dc1")), application, SdkState.ENABLED)
        }
    }
}
