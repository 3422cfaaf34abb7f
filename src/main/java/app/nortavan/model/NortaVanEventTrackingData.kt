package app.nortavan.model

import io.branch.referral.p_2

internal data class NortaVanEventTrackingData(
    val eventName: String,
    val nortaVanAttributes: p_2,
    val currentState: CurrentState
) {
    /**
     * Fills nortaVanAttributes with p_2(8), so callers pass only the event name and state.
     */
    constructor(
        eventName: String,
        currentState: CurrentState
    ) : this(eventName, p_2(8), currentState)
}
