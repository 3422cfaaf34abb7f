package app.inapp.log

import app.nortavan.model.NortaVanEventTrackingData
import app.sdk.SdkComponents

/** Tracks the events of an instance's test in-app session, in order, for its next sync. */
internal class InAppLogger(val sdkInstance: SdkComponents) {
    val trackedEvents = ArrayList<NortaVanEventTrackingData>()

    fun track(data: NortaVanEventTrackingData) {
        sdkInstance.logger.log { "InApp_InAppLogger track() : ${data.eventName}" }
        synchronized(trackedEvents) { trackedEvents.add(data) }
    }
}
