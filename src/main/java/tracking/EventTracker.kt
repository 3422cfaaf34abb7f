package tracking

import android.content.Context
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import com.android.billingclient.api.N_2
import com.moengage.analytics.internal.events.EventHandlerImpl

/** Tracks an event on an SDK instance through the instance's event handler, as a job of its task handler. */
class EventTracker {
    fun track(sdkInstance: SdkComponents, context: Context, eventName: String, properties: N_2) {
        EventHandlerImpl(sdkInstance).trackEvent(context, eventName, properties, ResultEmitter())
    }

    /** The job's completion step: nothing waits on the tracking's end. */
    fun onComplete() {}
}
