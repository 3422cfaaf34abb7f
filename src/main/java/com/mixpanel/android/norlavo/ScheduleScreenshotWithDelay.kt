/*
 * Waits the given delay, then captures a screenshot and clears the scheduled flag.
 */
package com.mixpanel.android.norlavo

import kotlinx.coroutines.delay
import com.mixpanel.android.sessionreplay.logging.Logger

internal suspend fun MPNorlaVoInstance.scheduleScreenshotWithDelay(delayMs: Long) {
    delay(delayMs)

    Logger.log("View hierarchy changed or touch event, capturing screenshot")

    captureScreenshot(true)
    // Cleared only after the capture returns, so the flag stays set throughout the delay.
    screenshotScheduled = false
}
