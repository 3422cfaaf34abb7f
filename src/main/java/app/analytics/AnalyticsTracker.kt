/*
 * Thin tracking front end: the a_2 handler is built once from the SdkComponents given to the
 * internal constructor, so only code in the same module can create a tracker.
 */
package app.analytics

import android.content.Context
import com.android.billingclient.api.N_2
import com.moengage.analytics.internal.events.a_2
import com.moengage.analytics.internal.events.d
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import plugin.base.ModuleState

/**
 * Handles Analytics tracking.
 */
public class AnalyticsTracker internal constructor(sdkInstance: SdkComponents) {

    private val eventHandler = a_2(sdkInstance)

    public fun trackEvent(
        context: Context,
        action: String,
        properties: N_2?,
        deviceProperties: ResultEmitter?,
    ) {
        // All four arguments go straight to the handler's d method, unchanged and in the same
        // order; properties and the emitter may be null.
        eventHandler.d(context, action, properties, deviceProperties)
    }

    private companion object {
        val sharedLogger = ModuleState(2)
    }
}
