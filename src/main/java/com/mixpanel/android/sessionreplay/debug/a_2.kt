package com.mixpanel.android.sessionreplay.debug

import android.view.View
import lifecycle.Callback
import logger.Logger2
import platform.executor.AsyncHandler
import platform.executor.AsyncHandlerMessage
import java.util.concurrent.TimeUnit

/**
 * A deferred step, chosen by kind. Kind 28 (TaskHandlerImpl.restart): waits for both of an
 * AsyncHandler's executors to end after shutdownNow, then tells the callback.
 */
class a_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    /** Kind 29 (ResizeableNudgeBuilder.showController): hides the nudge's controller it was shown on. */
    constructor(controller: View, builder: Any) : this(29, controller, builder)

    override fun run() {
        when (kind) {
            28 -> {
                val handler = first as AsyncHandler
                try {
                    Logger2.log(5, null, null, AsyncHandlerMessage(handler, 2), 0)
                    val ended = handler.executionService.awaitTermination(TERMINATION_WAIT_SECONDS, TimeUnit.SECONDS) &&
                        handler.submissionService.awaitTermination(TERMINATION_WAIT_SECONDS, TimeUnit.SECONDS)
                    if (!ended) Logger2.log(2, null, null, AsyncHandlerMessage(handler, 3), 0)
                } catch (e: InterruptedException) {
                    Logger2.log(1, e, null, AsyncHandlerMessage(handler, 4), 0)
                }
                (second as Callback).invoke()
            }
            29 -> {
                val controller = first as View
                controller.clearAnimation()
                controller.visibility = View.GONE
            }
            else -> throw IllegalArgumentException("Unknown kind: $kind")
        }
    }

    private companion object {
        const val TERMINATION_WAIT_SECONDS = 5L
    }
}
