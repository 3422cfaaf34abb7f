package app.tasks2

import app.sdk.Event
import app.sdk.SdkComponents
import org.json.JSONObject
import trigger.CampaignPathInfo
import trigger.EnrichedEvent

/** The trigger evaluator's event helper for an SDK instance: events as path nodes see them, and path timing. */
class ActionHandler(val sdkInstance: SdkComponents) {
    /** The event as path nodes match it: its name and its attributes as JSON. */
    fun createEnrichedEvent(event: Event): EnrichedEvent = EnrichedEvent(event.name, JSONObject(event.attributes))

    /** Whether [event] is [eventName] and meets the node's [condition] ([actions.ActionHandler.isBranchConditionMet]). */
    fun isBranchConditionMet(event: EnrichedEvent, eventName: String, condition: JSONObject?): Boolean =
        actions.ActionHandler(sdkInstance, 3).isBranchConditionMet(event, eventName, condition)

    /**
     * Whether the time allowed after the campaign's primary event has run out; a campaign whose
     * primary event hasn't happened (time -1) has not expired.
     */
    fun hasSecondaryPathExpired(campaign: CampaignPathInfo): Boolean =
        campaign.primaryEventTime != -1L &&
            System.currentTimeMillis() - campaign.primaryEventTime > campaign.allowedDurationForSecondaryCondition
}
