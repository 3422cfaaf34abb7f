package com.torvoto.app

import app.core.CoreInstanceProvider
import app.dispatch3.DataCenter
import app.sdk2.InstanceRegistry
import app.sdkinit.SdkConfig
import app.sdkinit.SdkInitializer
import com.moengage.core.model.SdkState
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {
    private val application get() = RuntimeEnvironment.getApplication()

    @Test
    fun theAppsStartInitialisesTheSdkUnderTheAppIdOfItsResources() {
        assertTrue(application is MainApplication)
        val sdk = InstanceRegistry.getInstance(application.getString(R.string.moe_app_id))!!
        val end = System.currentTimeMillis() + 10_000
        while (!CoreInstanceProvider.getStateCache(sdk).initState.isInitialised && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(CoreInstanceProvider.getStateCache(sdk).initState.isInitialised)
    }

    @Test
    fun anEmptyAppIdIsRefused() {
        assertThrows(IllegalStateException::class.java) {
            SdkInitializer(0).initialise(SdkConfig("", DataCenter("dc1")), application, SdkState.ENABLED)
        }
    }
}
