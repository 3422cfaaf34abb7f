package app.tasks2

import android.content.Context
import android.os.Bundle
import app.sdk.Event
import app.sdk.SdkComponents
import org.json.JSONObject
import trigger.CampaignPathInfo
import storage.CampaignData
import storage.StoredCache
import trigger.EnrichedEvent
import java.util.Collections

/** The trigger evaluator's event helper for an SDK instance: events as path nodes see them, and path timing. */
class ActionHandler(val sdkInstance: SdkComponents) {
    /** The push campaign manager of the instance (the notification handler's, [kind] 0). */
    constructor(sdkInstance: SdkComponents, kind: Byte) : this(sdkInstance)

    /**
     * Whether the push [campaign] was handled already in this process; a re-notify of a campaign
     * is not a repeat. The first call for a campaign records it.
     */
    fun handleCampaign(context: Context, campaign: StoredCache): Boolean {
        val payload = campaign.cache as Bundle
        val campaignId = payload.getString("gcm_campaign_id") ?: return false
        if (payload.getBoolean("moe_re_notify", false)) return false
        return !handledCampaigns.add(sdkInstance.instanceConfig.instanceId + "/" + campaignId)
    }

    /** A campaign can be shown with an id, a title and a text. */
    fun isValidPayload(campaign: CampaignData): Boolean =
        (campaign.campaignId as String).isNotBlank() && campaign.text.title.isNotBlank() && campaign.text.text.isNotBlank()

    /** After its notification is posted, a campaign is no longer in progress. */
    fun cleanup(context: Context, campaign: CampaignData) {
        MemoryCache.inProgress.remove(sdkInstance.instanceConfig.instanceId + "/" + campaign.meta.tag)
    }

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

    private companion object {
        val handledCampaigns: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    }
}
