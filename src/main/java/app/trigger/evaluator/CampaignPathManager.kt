/*
 * Keeps per-module evaluation state for trigger campaigns. A module must first be added with
 * addModuleForCampaignEvaluation; every other method looks up its ModuleState and throws
 * ModuleNotInitialisedException when it is absent. registerCampaignPath walks a campaign's
 * event-node tree, indexes the campaign id under each node's event name in a primary or secondary
 * map, and stores the path by id. Trigger points and incoming events build up until
 * clearEventsAndTriggers or resetModule empties them. The isEvaluating flag is raised by
 * markModuleInitialised and lowered only by resetModule.
 */
package app.trigger.evaluator

import app.inapp.log2.CampaignUtils
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.trackEvent
import app.inapp.log2.InAppStateUtils
import app.json.JsonConverter
import app.log.GlobalLogger
import app.sdk.Event
import app.sdk.SdkComponents
import app.nortavan.model.NortaVanEventTrackingData
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.models.NodeType
import io.branch.referral.p_2
import java.util.Stack
import trigger.CampaignPathInfo
import trigger.EnrichedEvent
import trigger.EventNode

/**
 * Manages campaign paths and evaluation triggers for each campaign module
 */
internal class CampaignPathManager(val sdkInstance: SdkComponents) {

    /**
     * Insertion-ordered map from module to its state, with one entry per module; entries are
     * created only by addModuleForCampaignEvaluation.
     */
    val modules = LinkedHashMap<CampaignModule, ModuleState>()

    /** Another name callers use for [modules]. */
    val moduleCaches get() = modules

    /** Takes [module]'s campaigns in for evaluation; [moduleContext] hears the campaigns its events complete. */
    fun addModuleForCampaignEvaluation(module: CampaignModule, moduleContext: app.inapp.log2.ModuleContext) {
        sdkInstance.logger.print { "addModuleForCampaignEvaluation(): module = $module" }
        // getOrPut leaves an existing ModuleState in place, so a repeat call keeps the first
        // moduleContext and every campaign already registered.
        modules.getOrPut(module) { ModuleState(sdkInstance, moduleContext) }
    }

    @Throws(ModuleNotInitialisedException::class)
    fun registerCampaignPath(campaignPathInfo: CampaignPathInfo) {
        sdkInstance.logger.print { "generateCampaignPathCache(): campaignPathInfo = $campaignPathInfo" }
        val moduleState = modules[campaignPathInfo.campaignModule]
            ?: throw ModuleNotInitialisedException()
        val primaryNodesCache = moduleState.primaryNodes
        val secondaryNodesCache = moduleState.secondaryNodes

        val campaignId = campaignPathInfo.campaignId

        moduleState.sdkInstance.logger.print { "generateCampaignPathCache(): ${campaignPathInfo.campaignId} Marking Primary and Secondary nodes." }

        // Depth-first walk with an explicit stack. pop takes the last-pushed node, so marking runs
        // in LIFO order, but the resulting index sets are the same whatever the order.
        val nodes: Stack<EventNode> = Stack()
        nodes.addAll(campaignPathInfo.campaignPath)

        while (nodes.isNotEmpty()) {
            val node = nodes.pop()

            // Example: campaign c1 with primary node A followed by secondary node B yields
            // primaryNodes[A] = {c1} and secondaryNodes[B] = {c1}.
            when (node.nodeType) {
                NodeType.SECONDARY -> {
                    // The set deduplicates, so an event name appearing at several nodes of one
                    // path records the campaign id once.
                    val campaignSet = secondaryNodesCache[node.eventName] ?: LinkedHashSet()
                    campaignSet.add(campaignId)
                    // Writing back is what stores a newly created set; for an existing set it only
                    // reassigns the same object.
                    secondaryNodesCache[node.eventName] = campaignSet
                }

                NodeType.PRIMARY -> {
                    val campaignSet = primaryNodesCache[node.eventName] ?: LinkedHashSet()
                    campaignSet.add(campaignId)
                    primaryNodesCache[node.eventName] = campaignSet
                }
            }
            // Children are pushed after their parent is marked, so every node reachable through
            // nextNodes is visited.
            nodes.addAll(node.nextNodes)
        }

        // Add new campaign to cache
        moduleState.campaignsById[campaignId] = campaignPathInfo
    }

    /**
     * Stores the provided [EvaluationTriggerPoint] for the module
     */
    @Throws(ModuleNotInitialisedException::class)
    fun setTriggerPoint(
        module: CampaignModule,
        campaignId: String,
        evaluationTriggerPoint: EvaluationTriggerPoint
    ) {
        sdkInstance.logger.print { "setTriggerPoint(): module = $module, campaignId = $campaignId, evaluationTriggerPoint = $evaluationTriggerPoint" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // One trigger point per campaign id; a later call for the same id replaces the earlier
        // one.
        moduleState.triggerPoints[campaignId] = evaluationTriggerPoint
    }

    /**
     * Adds the provided event to current events
     */
    fun addTriggerEvent(module: CampaignModule, event: Event) {
        sdkInstance.logger.print { "addTriggerEvent(): module= $module event = $event" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // events is a set, so an event equal to one already held is not added again, and the order
        // of first arrival is kept.
        moduleState.events.add(event)
    }

    @Throws(ModuleNotInitialisedException::class)
    fun resetModule(module: CampaignModule) {
        sdkInstance.logger.print { "resetModule(): Resetting module = $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Clears the node index, campaigns, triggers and events, and drops the evaluating flag.
        // Unlike clearEventsAndTriggers, campaigns must be registered again afterwards.
        moduleState.primaryNodes.clear()
        moduleState.secondaryNodes.clear()
        moduleState.campaignsById.clear()
        moduleState.triggerPoints.clear()
        moduleState.events.clear()
        moduleState.isEvaluating = false
    }

    @Throws(ModuleNotInitialisedException::class)
    fun getCampaigns(module: CampaignModule): LinkedHashMap<String, CampaignPathInfo> {
        sdkInstance.logger.print { "getCampaigns(): module= $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Returns the live map held in ModuleState, not a copy, so changes made by the caller
        // alter the module's state.
        return moduleState.campaignsById
    }

    @Throws(ModuleNotInitialisedException::class)
    fun getCampaign(module: CampaignModule, campaignId: String): CampaignPathInfo? {
        sdkInstance.logger.print { "getCampaign(): module = $module, campaignId = $campaignId" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        return moduleState.campaignsById[campaignId]
    }

    @Throws(ModuleNotInitialisedException::class)
    fun getTriggerPoints(module: CampaignModule): LinkedHashMap<String, EvaluationTriggerPoint> {
        sdkInstance.logger.print { "getTriggerPoints(): module = $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Also the live map, keyed by campaign id.
        return moduleState.triggerPoints
    }

    fun isEvaluating(module: CampaignModule): Boolean {
        sdkInstance.logger.print { "isEvaluating(): module = $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // True only between markModuleInitialised and the next resetModule.
        return moduleState.isEvaluating
    }

    @Throws(ModuleNotInitialisedException::class)
    fun notifyCampaignFailure(
        module: CampaignModule,
        reason: CampaignFailureReason,
        campaignIds: Set<String>
    ) {
        sdkInstance.logger.print { "notifyCampaignFailure(): module = $module, reason = $reason, campaignIds = $campaignIds" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        val moduleContext = moduleState.moduleContext
        // Logging and the task executor come from the module context's SDK instance, not from this
        // manager's.
        val moduleSdkInstance = moduleContext.sdkInstance
        moduleSdkInstance.logger.log { "notifyCampaignFailure(): campaignIds $campaignIds Reason: $reason" }
        // Failure callbacks run later on that executor, one per id; an empty set still posts a
        // task that does nothing.
        moduleSdkInstance.taskExecutor.execute {
            for (campaignId in campaignIds) {
                CampaignUtils.onCampaignFailure(
                    campaignId = campaignId,
                    moduleContext = moduleContext,
                    reason = reason
                )
            }
        }
    }

    fun updateEventAttributes(module: CampaignModule, attributes: Map<String, Any?>) {
        sdkInstance.logger.print { "updateEventAttributes(): module = $module, attributes = $attributes" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Forwards the attributes to the module context unchanged.
        moduleState.moduleContext.updateEventAttributes(attributes)
    }

    fun sendTriggerNortaVan(module: CampaignModule, enrichedEvents: LinkedHashMap<String, EnrichedEvent>) {
        sdkInstance.logger.print { "sendTriggerNortaVan(): Trigger test in-app started" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        val moduleContext = moduleState.moduleContext
        // Shadows the manager's sdkInstance, so everything below uses the module context's
        // instance.
        val sdkInstance = moduleContext.sdkInstance
        val context = moduleContext.context
        try {
            val nortaVanMeta = InAppInstanceRegistry.getCache(sdkInstance).nortaVanMeta
            // Returns quietly when there is no test campaign metadata or it has no campaign id.
            val campaignId = nortaVanMeta?.campaignId ?: return
            val enrichedEvent = enrichedEvents[campaignId]
            if (enrichedEvent == null) {
                sdkInstance.logger.log { "sendTriggerNortaVan(): could not track the condition evaluation failure" }
                return
            }
            val payload = p_2(8)
            payload.F("trigger_event", enrichedEvent.name)
            val eventAttributes = JsonConverter.toJsonObject(enrichedEvent.attributes)
            // A failure to add attributes is caught here, so the tracking event is still sent
            // without them.
            try {
                (payload.b as p_2).G("event_attributes", eventAttributes)
            } catch (e: Throwable) {
                GlobalLogger.print(1) { "sendTriggerNortaVan(): could not add event attributes" }
            }
            // Tracks the condition-evaluation failure with the payload and the current in-app
            // state, then initialises the controller with the module's context.
            InAppInstanceRegistry.getTracker(sdkInstance)
                .trackEvent(
                    NortaVanEventTrackingData(
                        "TRIGGER_TEST_INAPP_CONDITION_EVALUATION_FAIL",
                        payload,
                        InAppStateUtils.getCurrentState(sdkInstance)
                    )
                )
            InAppInstanceRegistry.getController(sdkInstance).initialise(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log { "sendTriggerNortaVan(): could not track the condition evaluation failure" }
        }
    }

    @Throws(ModuleNotInitialisedException::class)
    fun clearEventsAndTriggers(module: CampaignModule) {
        sdkInstance.logger.print { "clearEventsAndTriggers(): module = $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Keeps registered campaigns and the node index; drops only pending triggers and events.
        moduleState.triggerPoints.clear()
        moduleState.events.clear()
    }

    @Throws(ModuleNotInitialisedException::class)
    fun markModuleInitialised(module: CampaignModule) {
        sdkInstance.logger.print { "markModuleInitialised(): module = $module" }
        val moduleState = modules[module] ?: throw ModuleNotInitialisedException()
        // Marks the module as evaluating; resetModule is the only place that clears this flag.
        moduleState.isEvaluating = true
    }
}
