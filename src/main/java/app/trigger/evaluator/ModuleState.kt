/*
 * Holds one module's mutable evaluation data, which CampaignPathManager reads and changes. It
 * keeps an event-name-to-campaign-id index, registered paths by id, pending events and
 * per-campaign trigger points, all in insertion order.
 */
package app.trigger.evaluator

import app.inapp.log2.ModuleContext
import app.sdk.Event
import app.sdk.SdkComponents
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import trigger.CampaignPathInfo

/**
 * State maintained for each campaign module
 */
internal class ModuleState(
    val sdkInstance: SdkComponents,
    val moduleContext: ModuleContext
) {
    /**
     * Raised by markModuleInitialised, lowered by resetModule.
     */
    var isEvaluating = false
    /**
     * Maps an event name to the ids of campaigns whose path has a primary node for that event.
     */
    val primaryNodes = LinkedHashMap<String, MutableSet<String>>()
    val secondaryNodes = LinkedHashMap<String, MutableSet<String>>()
    val campaignsById = LinkedHashMap<String, CampaignPathInfo>()
    /**
     * Set semantics drop equal events.
     */
    val events = LinkedHashSet<Event>()
    val triggerPoints = LinkedHashMap<String, EvaluationTriggerPoint>()

    /** Other names callers use for the members above. */
    val primaryEventCampaignIds get() = primaryNodes
    val secondaryEventCampaignIds get() = secondaryNodes
    val campaigns get() = campaignsById
    val pendingEvents get() = events
}
