/*
 * Checks that AnalyticsIntegrationFactory builds the integration its constructor number picks. 1
 * gives an AppsFlyerIntegration set up through the AppsFlyerLib singleton, and 0 gives an
 * AmplitudeIntegration.
 */
package app.integrations

import appsflyer.AppsFlyerIntegration
import callbacks.ConversionListener
import com.appsflyer.AppsFlyerLib
import com.segment.analytics.I_2
import com.segment.analytics.g_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsIntegrationFactoryTest {
    @Test
    fun appsFlyerStartsWithTheSettingsDevKeyAndAConversionListener() {
        val app = RuntimeEnvironment.getApplication()
        val analytics = g_2().apply { a = app }
        // The dev key given here is the one the library must end up with; trackAttributionData is
        // set to true.
        val settings = I_2(mapOf("appsFlyerDevKey" to "abcdef12", "trackAttributionData" to true))
        val factory = AnalyticsIntegrationFactory(1)
        val integration = factory.create(analytics, settings) as AppsFlyerIntegration
        // getInstance returns the shared library object, so the checks read what create() put on
        // it.
        val lib = AppsFlyerLib.getInstance()
        assertEquals("AppsFlyer", factory.name)
        assertSame(lib, integration.appsFlyerLib)
        assertEquals("abcdef12", lib.devKey)
        assertTrue(lib.conversionListener is ConversionListener)
        // The library must hold the same application object the test set up above.
        assertSame(app, lib.context)
        assertTrue(AnalyticsIntegrationFactory(0).create(analytics, settings) is AmplitudeIntegration)
    }
}
