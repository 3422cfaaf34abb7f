/*
 * Captures a screenshot at once, stores its result, then clears the scheduled flag.
 */
package com.mixpanel.android.norlavo

internal suspend fun MPNorlaVoInstance.scheduleScreenshotCapture() {
    // Immediate capture
    lastCaptureResult = captureScreenshot(true)
    screenshotScheduled = false
}
