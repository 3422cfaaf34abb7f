/*
 * Starts the app through its startup provider and main activity, then checks two kinds of call: a
 * channel whose handler answers notImplemented, and a channel that has no handler at all.
 */
package com.torvoto.app

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val dart = DartSide(DartSide.startMain().flutterEngine.dartExecutor)

    @Test
    fun mlKitCommonsChannelAnswersNotImplemented() {
        assertEquals("notImplemented", dart.call("google_mlkit_commons", "anything", null))
    }

    @Test
    fun aChannelNothingHandlesHasNoHandler() {
        assertEquals("no handler on nobody", dart.call("nobody", "anything", null))
    }
}
