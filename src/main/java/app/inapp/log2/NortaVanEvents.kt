package app.inapp.log2

import app.inapp.log.NortaVanEventProcessor
import app.inapp.log.TestEventDataLogMessage
import app.inapp.log.TestEventProcessorLogMessage
import app.nortavan.model.NortaVanEvent
import app.nortavan.model.NortaVanEventTrackingData
import app.sdk.SdkComponents

private val NortaVanEventProcessor.sdk: SdkComponents get() = sdkInstance as SdkComponents

/**
 * Tracks [data] as an event of the test in-app session under way: without a session, or with one
 * older than an hour (the age at which the controller ends it), the event is dropped.
 */
internal fun NortaVanEventProcessor.trackEvent(data: NortaVanEventTrackingData) {
    sdk.logger.log(message = TestEventProcessorLogMessage(this, 0))
    val session = InAppInstanceRegistry.getCampaignState(sdk).nortaVanMeta
    if (session == null) {
        sdk.logger.log(message = TestEventProcessorLogMessage(this, 1))
        return
    }
    if (System.currentTimeMillis() - session.sessionStartTime > 3600000L) {
        sdk.logger.log(message = TestEventProcessorLogMessage(this, 5))
        return
    }
    sdk.logger.log(message = TestEventDataLogMessage(this, data, 1))
    addEvent(NortaVanEvent(data.eventName, data.currentState).copy(attributes = data.nortaVanAttributes.H()))
    sdk.logger.log(message = TestEventDataLogMessage(this, data, 3))
}

/** Another name callers use for [trackEvent]. */
internal fun NortaVanEventProcessor.onEvent(data: NortaVanEventTrackingData) = trackEvent(data)

/** Keeps [event] with the session's events that wait for the next sync. */
internal fun NortaVanEventProcessor.addEvent(event: NortaVanEvent) {
    InAppInstanceRegistry.getCampaignState(sdk).eventLog.add(event)
}

/**
 * Drops the events kept while no test session was found (the in-app state's pending events); the
 * session's own events wait for their sync, which drops them once sent.
 */
internal fun NortaVanEventProcessor.clear() {
    InAppInstanceRegistry.getCampaignState(sdk).pendingEvents.clear()
}
