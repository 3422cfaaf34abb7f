/*
 * Checks that DefaultSdkConfig.build gives an enabled SDK with user state off, and that
 * updateLogConfig replaces the log settings while keeping the other switches as they were set.
 */
package sdk.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteConfigTest {
    @Test
    fun theDefaultsAllowTheSdkAndAnUpdatedLogConfigKeepsTheSwitches() {
        val config = DefaultSdkConfig.build()
        assertTrue(config.sdkStatus.isEnabled)
        assertFalse(config.userStateConfig.isEnabled)
        assertEquals(setOf("NOTIFICATION_RECEIVED_MOE"), config.dataTrackingConfig.flushEvents)
        // 43200 seconds is 12 hours.
        assertEquals(43200L, config.tracking.attributeExpirySeconds)
        config.userStateConfig.isEnabled = true
        val updated = config.updateLogConfig(sdk.model.LogConfig(5, true))
        assertEquals(5, updated.logConfig.level)
        assertTrue(updated.userStateConfig.isEnabled)
        // Each build is a new object, and a change made to one build leaves later builds at their
        // defaults.
        assertTrue(DefaultSdkConfig.build() !== config && !DefaultSdkConfig.build().userStateConfig.isEnabled)
    }
}
