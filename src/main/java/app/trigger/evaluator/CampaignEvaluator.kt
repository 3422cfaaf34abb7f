/*
 * Evaluates trigger campaigns for one module of one SDK instance, where each campaign is a tree of
 * event nodes whose matched flags are updated as events arrive. Incoming events go through
 * evaluateEvent, which queues a job that enriches the event and then updates primary nodes and
 * secondary nodes of the campaigns indexed under that event name. Whenever a node newly matches,
 * evaluateCampaign walks the tree to decide between success, expiry or an incomplete path, and
 * then resets, deletes or saves the campaign. All cache access goes through campaignStore and its
 * per-module caches, and changed campaigns are persisted with saveCampaign. Trigger points that
 * arrive before the store reports the module as evaluating are parked and later replayed by
 * evaluateAllCampaigns, together with pending events. A has-not-executed node causes a delayed
 * CampaignEvaluationWorker request, keyed by campaign id and tagged with the campaign key that
 * deletion and reset cancel.
 */
package app.trigger.evaluator

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import adid.TaggedHolder
import app.bundle.ExceptionMapper
import app.sdk.Event
import app.sdk.SdkComponents
import app.tasks2.ActionHandler
import app.util2.SdkUtils
import com.moengage.trigger.evaluator.internal.exceptions.ModuleNotInitialisedException
import com.moengage.trigger.evaluator.internal.models.CampaignEvaluationResult
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import com.moengage.trigger.evaluator.internal.models.EventType
import com.moengage.trigger.evaluator.internal.models.NodeType
import com.moengage.trigger.evaluator.internal.work.CampaignEvaluationWorker
import diagnostics.DefaultLogger
import logger.LogLevel
import platform.executor.Job
import trigger.CampaignPathInfo
import trigger.EnrichedEvent
import trigger.EventNode
import java.util.Stack
import java.util.concurrent.TimeUnit

/**
 * Prefixed to every log message so entries from this class can be filtered together.
 */
private const val TAG = "TriggerEvaluator_CampaignEvaluator"

/**
 * Bound to one context, SDK instance and module, and every cache lookup below uses this module, so
 * a separate instance is needed for each module.
 */
class CampaignEvaluator(
    @JvmField internal val context: Context,
    @JvmField internal val sdkInstance: SdkComponents,
    @JvmField internal val module: CampaignModule
) {

    /**
     * Looked up in EvaluatorCaches.pathCache by the instance id, with a CampaignPathManager built
     * from sdkInstance as the fallback supplied to getOrCreate; its moduleCaches map holds the
     * event-name indexes, the campaigns and the pending events used throughout.
     */
    @JvmField
    internal val campaignStore =
        EvaluatorCaches.pathCache.getOrCreate(sdkInstance.instanceConfig.instanceId) {
            CampaignPathManager(sdkInstance)
        }
    val lock = Any()

    /**
     * Removes a campaign everywhere: it cancels scheduled work under the campaign key, drops the
     * id from both event-name indexes and the campaign map, then deletes its rows from the
     * TRIGGERED_CAMPAIGN_PATHS table.
     */
    @Throws(ModuleNotInitialisedException::class)
    fun deleteCampaign(campaign: CampaignPathInfo) {
        sdkInstance.logger.log { "$TAG deleteCampaign(): deleting campaign: ${campaign.campaignId}" }
        val key = SdkUtils.getCampaignKey(sdkInstance, campaign.campaignId)
        // This runs before the module cache lookup, so pending work is cancelled even when that
        // lookup then throws and the caches stay unchanged.
        ExceptionMapper.cancelScheduledWork(context, key)
        val campaignId = campaign.campaignId
        campaignStore.sdkInstance.logger.log { "$TAG deleteCampaign(): module: $module, campaignId: $campaignId" }
        // With no cache for this module the exception reaches the caller, and the database rows
        // are not deleted.
        val moduleCache = campaignStore.moduleCaches[module] ?: throw ModuleNotInitialisedException()
        moduleCache.sdkInstance.logger.log { "$TAG deleteCampaign(): removing campaignId: $campaignId from the cache" }
        // The id is removed from every event-name set, but a set left empty stays in the map.
        for (entry in moduleCache.primaryEventCampaignIds.entries) {
            entry.value.remove(campaignId)
        }
        for (entry in moduleCache.secondaryEventCampaignIds.entries) {
            entry.value.remove(campaignId)
        }
        moduleCache.campaigns.remove(campaignId)
        // Database failures are logged and not rethrown: the inner catch covers the delete itself,
        // the outer one covers obtaining the repository's database.
        val localRepository = EvaluatorCaches.getSdkComponent(context, sdkInstance).localRepository
        val repositorySdkInstance = localRepository.sdkInstance
        try {
            repositorySdkInstance.logger.log { "$TAG deleteCampaign(): deleting campaignId: $campaignId from the database" }
            val database = localRepository.dataAccessor.dbAdapter.database
            try {
                // The campaign id is bound to the placeholder through whereArgs, so every row for
                // that campaign is deleted.
                database.b.writableDatabase.delete(
                    "TRIGGERED_CAMPAIGN_PATHS",
                    "campaign_id = ?",
                    arrayOf(campaignId)
                )
            } catch (t: Throwable) {
                DefaultLogger.print(LogLevel.ERROR, t) { "$TAG delete(): " }
            }
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG deleteCampaign(): " }
        }
    }

    /**
     * Returns true only when the path is completed (SUCCESS), after resetting the campaign; expiry
     * results delete or reset the campaign and report a failure, and an incomplete path changes
     * nothing. The campaign expiry check comes first, so a campaign that is past both its expiry
     * and its secondary window is deleted rather than reset.
     */
    @Throws(ModuleNotInitialisedException::class)
    fun evaluateCampaign(
        campaign: CampaignPathInfo,
        triggerPoint: EvaluationTriggerPoint
    ): Boolean {
        sdkInstance.logger.log { "$TAG evaluateCampaign() campaign: $campaign, path: ${campaign.campaignPath} triggerPoint: $triggerPoint" }
        val actionHandler = ActionHandler(sdkInstance)
        sdkInstance.logger.log { "$TAG evaluateCampaign() CampaignId: ${campaign.campaignId}, triggerPoint: $triggerPoint, Path: ${campaign.campaignPath}" }

        val type = when {
            // The check is inclusive: with campaignExpiryTime 1000 and a current time of 1000, the
            // result is CAMPAIGN_EXPIRED.
            campaign.campaignExpiryTime <= System.currentTimeMillis() -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign() : Campaign expired." }
                CampaignEvaluationResult.CAMPAIGN_EXPIRED
            }

            actionHandler.hasSecondaryPathExpired(campaign).not() -> {
                val holder = TaggedHolder(sdkInstance)
                val campaignPath = campaign.campaignPath
                sdkInstance.logger.log { "$TAG isPathCompleted(): triggerPoint: $triggerPoint" }
                // walk the path until a fully matched leaf node is reached
                var isPathCompleted = false
                // Depth-first walk from all roots looking for a node that passes its check and has
                // no children. A node that fails is skipped, so its subtree is never visited.
                // Example: root primary A (matched) leads to a has-not-executed leaf B
                // (unmatched); with EVENT_PERFORMED, B is skipped and the result is
                // PATH_NOT_COMPLETED, while with SCHEDULED_JOB, B is accepted and the result is
                // SUCCESS.
                val stack = Stack<EventNode>()
                stack.addAll(campaignPath)
                while (stack.isNotEmpty()) {
                    val node = stack.pop()
                    val nextNodes = node.nextNodes
                    // A primary node counts only once it has matched; its children are explored
                    // only after that.
                    if (node.nodeType == NodeType.PRIMARY) {
                        sdkInstance.logger.log { "$TAG isPathCompleted(): Checking primary node." }
                        if (!node.hasNodeMatched) {
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Primary node not matched." }
                            continue
                        }
                        sdkInstance.logger.log { "$TAG isPathCompleted(): Primary node matched." }
                        if (nextNodes.isNotEmpty()) {
                            stack.addAll(nextNodes)
                            continue
                        }
                        sdkInstance.logger.log { "$TAG isPathCompleted(): Primary node is a leaf node." }
                    } else {
                        sdkInstance.logger.log { "$TAG isPathCompleted(): Checking secondary node." }
                        // For a has-not-executed node, a match means the forbidden event happened,
                        // which blocks this branch.
                        if (node.eventType == EventType.HAS_NOT_EXECUTED) {
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Secondary node is of has not executed type." }
                            if (node.hasNodeMatched) {
                                sdkInstance.logger.log { "$TAG isPathCompleted(): Has not executed event was performed." }
                                continue
                            }
                            // The absence of an event can only be confirmed by the scheduled job,
                            // so other trigger points never pass this node.
                            if (triggerPoint != EvaluationTriggerPoint.SCHEDULED_JOB) {
                                continue
                            }
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Has not executed event was not performed till the scheduled job." }
                            if (nextNodes.isNotEmpty()) {
                                stack.addAll(nextNodes)
                                continue
                            }
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Has not executed node is a leaf node." }
                        } else {
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Secondary node is of has executed type." }
                            if (!node.hasNodeMatched) {
                                sdkInstance.logger.log { "$TAG isPathCompleted(): Secondary node not matched." }
                                continue
                            }
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Secondary node matched." }
                            if (nextNodes.isNotEmpty()) {
                                stack.addAll(nextNodes)
                                continue
                            }
                            sdkInstance.logger.log { "$TAG isPathCompleted(): Secondary node is a leaf node." }
                        }
                    }
                    // Reached only when a node passed its check and has no next nodes; one
                    // completed leaf is enough.
                    isPathCompleted = true
                    break
                }
                if (isPathCompleted) {
                    sdkInstance.logger.log { "$TAG evaluateCampaign() : Path completed." }
                    CampaignEvaluationResult.SUCCESS
                } else {
                    sdkInstance.logger.log { "$TAG isPathCompleted(): No completed path found." }
                    sdkInstance.logger.log { "$TAG evaluateCampaign() : Path not completed." }
                    CampaignEvaluationResult.PATH_NOT_COMPLETED
                }
            }

            else -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign() : Secondary Path expired." }
                CampaignEvaluationResult.SECONDARY_PATH_EXPIRED
            }
        }
        // The when covers every result value and each branch returns, so no else branch is needed.
        when (type) {
            CampaignEvaluationResult.SUCCESS -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign(): Path Completed. Resetting campaign ." }
                // Resetting cancels the pending work and clears visit state, so the same campaign
                // can be triggered again.
                resetCampaign(campaign)
                return true
            }

            CampaignEvaluationResult.CAMPAIGN_EXPIRED -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign(): Path Expired. Deleting campaign." }
                // If deleteCampaign throws because the module is not initialised, the failure is
                // not reported and the exception leaves this method.
                deleteCampaign(campaign)
                campaignStore.notifyCampaignFailure(
                    module,
                    CampaignFailureReason.CAMPAIGN_EXPIRED,
                    setOf(campaign.campaignId)
                )
                return false
            }

            CampaignEvaluationResult.SECONDARY_PATH_EXPIRED -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign(): Secondary path expired. Resetting campaign." }
                // Secondary-path expiry only resets the campaign, so it stays stored and can start
                // again from its primary event.
                resetCampaign(campaign)
                campaignStore.notifyCampaignFailure(
                    module,
                    CampaignFailureReason.SECONDARY_PATH_TIME_EXPIRED,
                    setOf(campaign.campaignId)
                )
                return false
            }

            CampaignEvaluationResult.PATH_NOT_COMPLETED -> {
                sdkInstance.logger.log { "$TAG evaluateCampaign(): Primary event is either not performed or time is not yet completed." }
                return false
            }
        }
    }

    /**
     * Evaluates now if the store reports this module as evaluating; otherwise it records the
     * trigger point for evaluateAllCampaigns to replay. An unknown campaign id evaluates to false
     * and does nothing. Every throwable is caught and logged.
     */
    fun evaluateCampaignById(campaignId: String, triggerPoint: EvaluationTriggerPoint) {
        try {
            sdkInstance.logger.log { "$TAG evaluateCampaignById() Campaign Id: $campaignId, triggerPoint: $triggerPoint" }
            val evaluating = campaignStore.isEvaluating(module)
            if (evaluating) {
                sdkInstance.logger.log { "$TAG evaluateCampaignById() : Evaluation started for this module: $module" }
                val campaign = campaignStore.getCampaign(module, campaignId)
                // A missing campaign yields false instead of reaching evaluateCampaign.
                val isCampaignEvaluated = campaign?.let {
                    evaluateCampaign(
                        it, triggerPoint
                    )
                } ?: false
                if (isCampaignEvaluated) {
                    sdkInstance.logger.log { "$TAG evaluateCampaignById(): Campaign successfully evaluated, deleting it." }
                    // On success, the stored primary event is passed on as a map keyed by campaign
                    // id, the same shape evaluateEvent passes to updateEventAttributes.
                    val eventData = campaign?.lastPerformedPrimaryEvent
                    if (eventData != null) {
                        campaignStore.updateEventAttributes(module, mapOf(campaignId to eventData))
                    }
                }
                sdkInstance.logger.log { "$TAG evaluateCampaignById(): deletion completed: $isCampaignEvaluated." }
            } else {
                sdkInstance.logger.log { "$TAG evaluateCampaignById(): Evaluation not started for this module: $module yet." }
                // The trigger point is stored per campaign id until evaluateAllCampaigns reads and
                // clears it.
                campaignStore.setTriggerPoint(module, campaignId, triggerPoint)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG evaluateCampaignById(): Exception: " }
        }
    }

    /**
     * Evaluates the trigger points and events stored for the current module, then clears them.
     */
    fun evaluateAllCampaigns() {
        sdkInstance.logger.log { "$TAG evaluateAllCampaigns(): Received to evaluate all campaigns at: ${System.currentTimeMillis()}" }
        try {
            // toMap copies the stored trigger points, so clearEventsAndTriggers at the end does
            // not change the map being iterated. Each entry is queued as its own job through
            // evaluateCampaignById.
            val triggerPoints = campaignStore.getTriggerPoints(module).toMap()
            triggerPoints.forEach { (campaignId, triggerPoint) ->
                sdkInstance.logger.log { "$TAG evaluateAllCampaigns(): Evaluating deferred triggerPoint: $triggerPoint for campaignId: $campaignId" }
                sdkInstance.tasksController.execute(
                    Job(
                        "TAG_TRG_EVL_CAMPAIGN_EVALUATION",
                        false
                    ) { evaluateCampaignById(campaignId, triggerPoint) }
                )
            }
            campaignStore.sdkInstance.logger.log { "$TAG evaluateAllCampaigns(): Fetching pending events for module: $module" }
            // If the module cache is missing, the exception is caught below after the trigger jobs
            // were already queued, so pending events are not evaluated and nothing is cleared.
            val moduleCache = campaignStore.moduleCaches[module] ?: throw ModuleNotInitialisedException()
            // The pending events are copied into a set before iterating, and evaluateEvent only
            // queues a job for each one.
            for (event in moduleCache.pendingEvents.toSet()) {
                sdkInstance.logger.log { "$TAG evaluateAllCampaigns(): Evaluating pending event: $event" }
                evaluateEvent(event)
            }
            // Clearing runs right after the jobs are queued, not after they finish.
            campaignStore.clearEventsAndTriggers(module)
            sdkInstance.logger.log { "$TAG evaluateAllCampaigns(): Evaluation for all campaigns completed." }
        } catch (t: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG evaluateAllCampaigns(): Exception while evaluate all campaign: " }
        }
    }

    /**
     * Responsible for evaluating single event.
     */
    fun evaluateEvent(event: Event) {
        // The work runs as a job on tasksController, not on the caller's thread. Primary paths are
        // evaluated before secondary paths for the same event.
        sdkInstance.tasksController.execute(
            Job(
                "TAG_TRG_EVL_EVENT_EVALUATION",
                false
            ) {
                val actionHandler = ActionHandler(sdkInstance)
                val enrichedEvent = actionHandler.createEnrichedEvent(event)
                sdkInstance.logger.log { "$TAG evaluateEvent(): Event converted to enriched event: $enrichedEvent" }
                val primaryEventResult = evaluatePrimaryPaths(event, enrichedEvent)
                val secondaryEventResult = evaluateSecondaryPaths(enrichedEvent)
                // Only the first map of each result pair, the completed campaigns, is passed to
                // updateEventAttributes.
                campaignStore.updateEventAttributes(module, primaryEventResult.first)
                campaignStore.updateEventAttributes(module, secondaryEventResult.first)
            })
    }

    /**
     * Responsible for evaluating primary paths for the given event.
     */
    fun evaluatePrimaryPaths(
        event: Event, enrichedEvent: EnrichedEvent
    ): Pair<Map<String, Event>, Map<String, EnrichedEvent>> {
        // Only campaigns indexed under this event name are visited. Each one's top-level nodes are
        // checked against the event, and campaigns with a new primary match are evaluated. Returns
        // completed campaign ids mapped to the raw event, and disturbed ids mapped to the enriched
        // event.
        sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): Evaluating primary paths for event: ${enrichedEvent.name} enriched event: $enrichedEvent for sdk instance: ${sdkInstance.instanceConfig.instanceId}" }
        val primaryPathSatisfiedCampaignIds = mutableMapOf<String, Event>()
        val disturbedPrimaryPathCampaignIds = mutableMapOf<String, EnrichedEvent>()
        val taggedHolder = TaggedHolder(sdkInstance)
        val eventName = enrichedEvent.name
        campaignStore.sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): Fetching primary campaign paths for module: $module, event: $eventName" }
        val moduleCache = campaignStore.moduleCaches[module] ?: throw ModuleNotInitialisedException()
        // An event name with no indexed campaigns gives an empty set, and the method returns two
        // empty maps.
        val primaryNodePaths = moduleCache.primaryEventCampaignIds[eventName] ?: emptySet()
        sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): primaryNodePaths for event: $eventName are: $primaryNodePaths" }
        primaryNodePaths.forEach { result ->
            sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): onEvent(): Resume campaignId: $result" }
            // Ids still in the index whose campaign cannot be found are skipped.
            val campaign = campaignStore.getCampaign(module, result) ?: return@forEach
            val campaignPath = campaign.campaignPath
            val holderSdkInstance = taggedHolder.sdkInstance
            holderSdkInstance.logger.log { "$TAG evaluateFromPrimaryNodes(): Evaluating primary nodes for event: $enrichedEvent" }
            var isPrimaryConditionMet = false
            var isCampaignDisturbed = false
            // Only the nodes directly in campaignPath, the roots, are checked here. A primary root
            // that matches is marked; one with the same event name but failing attributes marks
            // the campaign as disturbed. Example: root A requires price above 100, and event A
            // arrives with price 50; the campaign is disturbed and nothing is matched. One root
            // can match while another disturbs.
            for (node in campaignPath) {
                if (node.nodeType == NodeType.PRIMARY) {
                    if (taggedHolder.actionHandler.isBranchConditionMet(
                            enrichedEvent, node.eventName, node.eventAttribute
                        )
                    ) {
                        holderSdkInstance.logger.log { "$TAG evaluateFromPrimaryNodes(): Primary node matched." }
                        node.hasNodeMatched = true
                        isPrimaryConditionMet = true
                    } else if (eventName == node.eventName) {
                        holderSdkInstance.logger.log { "$TAG evaluateFromPrimaryNodes(): Primary node event performed but condition not met." }
                        isCampaignDisturbed = true
                    }
                }
            }
            holderSdkInstance.logger.log { "$TAG evaluateFromPrimaryNodes(): Primary condition met: $isPrimaryConditionMet" }
            // check for disturbed campaigns if this is a node but branch condition not satisfied.
            if (isCampaignDisturbed) {
                disturbedPrimaryPathCampaignIds[result] = enrichedEvent
            }
            if (isPrimaryConditionMet) {
                sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): Finding path for campaign Id $result" }
                // On success, evaluateCampaign has already reset the campaign, and the raw event
                // is returned for this id.
                if (evaluateCampaign(campaign, EvaluationTriggerPoint.EVENT_PERFORMED)) {
                    sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): Path is complete, performing No Event action." }
                    primaryPathSatisfiedCampaignIds[result] = event
                } else if (campaignStore.getCampaign(module, result) != null) {
                    sdkInstance.logger.log { "$TAG evaluatePrimaryPaths(): Path is not complete." }
                    sdkInstance.logger.log { "$TAG onEvent(): Performing cleanup operation as primary node event performed." }
                    val store = EvaluatorCaches.getSdkComponent(context, sdkInstance)
                    val holder = TaggedHolder(sdkInstance)
                    // The time and the event are stored on the campaign; evaluateCampaignById and
                    // evaluateSecondaryPaths later read lastPerformedPrimaryEvent.
                    campaign.primaryEventTime = System.currentTimeMillis()
                    campaign.lastPerformedPrimaryEvent = event
                    // clear the visited path field for this campaign
                    sdkInstance.logger.log { "$TAG onEvent(): Performing cleanup operation for event: $enrichedEvent" }
                    // mark the primary nodes that the event does not satisfy as not matched.
                    for (node in campaignPath) {
                        // Primary roots that this event does not satisfy lose their match, so only
                        // the branches started by this event stay active. Example: roots A and B
                        // were both matched and event A arrives, so B is set back to unmatched.
                        if (node.nodeType == NodeType.PRIMARY &&
                            holder.actionHandler.isBranchConditionMet(
                                enrichedEvent, node.eventName, node.eventAttribute
                            ).not()
                        ) {
                            sdkInstance.logger.log { "$TAG onEvent(): Mark the primary node as not satisfied." }
                            node.hasNodeMatched = false
                        }
                    }
                    // clear visit status of all the nodes except the root node
                    if (campaignPath.isNotEmpty()) {
                        // Only the children of the first root are passed to clearVisited; the
                        // roots keep their flags.
                        holder.clearVisited(campaignPath.first().nextNodes)
                    }
                    val pathSdkInstance = holder.sdkInstance
                    pathSdkInstance.logger.log { "$TAG onEvent(): Looking for a has not executed node." }
                    // schedule the evaluation if the path has a has-not-executed node
                    if (campaignPath.isNotEmpty()) {
                        val stack = Stack<EventNode>()
                        stack.addAll(campaignPath)
                        var currentNode: EventNode
                        while (true) {
                            if (stack.isEmpty()) {
                                pathSdkInstance.logger.log { "$TAG onEvent(): No has not executed node found." }
                                break
                            }
                            currentNode = stack.pop()
                            if (currentNode.eventType == EventType.HAS_NOT_EXECUTED) {
                                pathSdkInstance.logger.log { "$TAG onEvent(): Has not executed node found." }
                                // schedule it
                                sdkInstance.logger.log { "$TAG onEvent(): Schedule the node" }
                                val campaignId = campaign.campaignId
                                // The delay is in milliseconds; for example, 3600000 starts the
                                // worker about one hour after this primary event.
                                val delay = campaign.allowedDurationForSecondaryCondition
                                sdkInstance.logger.log { "$TAG scheduleEvaluation(): campaignId: $campaignId, delay: $delay" }
                                try {
                                    sdkInstance.logger.log { "$TAG scheduleEvaluation(): Scheduling evaluation for campaignId: $campaignId" }
                                    // The input data carries the campaign id, the module and the
                                    // instance id, which the worker needs to find the campaign
                                    // again.
                                    val inputData = Data.Builder()
                                        .putString("campaign_id", campaignId)
                                        .putString("campaign_module", module.toString())
                                        .putString("moe_app_id", sdkInstance.instanceConfig.instanceId)
                                    val workRequest =
                                        OneTimeWorkRequest.Builder(CampaignEvaluationWorker::class.java)
                                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                                            .addTag(SdkUtils.getCampaignKey(sdkInstance, campaignId))
                                            .setInputData(inputData.build())
                                            .build()
                                    // Unique work named by the campaign id with REPLACE: a repeat
                                    // primary event replaces any pending request, so the waiting
                                    // period starts again.
                                    WorkManager.getInstance(context).enqueueUniqueWork(
                                        campaignId,
                                        ExistingWorkPolicy.REPLACE,
                                        workRequest
                                    )
                                } catch (t: Throwable) {
                                    // A failure to schedule is only logged; the campaign is still
                                    // saved below.
                                    sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG scheduleEvaluation(): " }
                                }
                                break
                            }
                            stack.addAll(currentNode.nextNodes)
                        }
                    } else {
                        pathSdkInstance.logger.log { "$TAG onEvent(): Campaign path is empty." }
                    }
                    // Persists the new primary time, the event, the cleared matches and the visit
                    // state.
                    store.saveCampaign(campaign)
                    sdkInstance.logger.log { "$TAG onEvent(): Cleared the campaign for the above event action." }
                }
            }
        }
        return Pair(primaryPathSatisfiedCampaignIds, disturbedPrimaryPathCampaignIds)
    }

    /**
     * Responsible for evaluating secondary paths for the given event.
     */
    fun evaluateSecondaryPaths(enrichedEvent: EnrichedEvent): Pair<Map<String, Event>, Map<String, EnrichedEvent>> {
        // Walks each indexed campaign from its roots, descending only below matched primary nodes.
        // Each unmatched secondary node reached is checked against the event, and its children are
        // always pushed. Secondary nodes that already matched are not checked again. A
        // has-not-executed node that matches here is marked, which evaluateCampaign then treats as
        // a blocked branch. Returns the same pair shape as evaluatePrimaryPaths.
        sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): Evaluating secondary paths for event: $enrichedEvent for sdk instance: ${sdkInstance.instanceConfig.instanceId}" }
        val secondaryPathSatisfiedCampaignIds = mutableMapOf<String, Event>()
        val disturbedSecondaryPathCampaignIds = mutableMapOf<String, EnrichedEvent>()
        val taggedHolder = TaggedHolder(sdkInstance)
        val eventName = enrichedEvent.name
        campaignStore.sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): Fetching secondary campaign paths for module: $module, event: $eventName" }
        val moduleCache = campaignStore.moduleCaches[module] ?: throw ModuleNotInitialisedException()
        val secondaryNodePaths = moduleCache.secondaryEventCampaignIds[eventName] ?: emptySet()
        secondaryNodePaths.forEach { result ->
            sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): onEvent(): Resume campaignId: $result" }
            val campaign = campaignStore.getCampaign(module, result) ?: return@forEach
            val campaignPath = campaign.campaignPath
            val holderSdkInstance = taggedHolder.sdkInstance
            holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Evaluating secondary nodes for event: $enrichedEvent" }
            var isSecondaryConditionMet = false
            var isCampaignDisturbed = false
            // An empty path leaves both flags false, so the campaign is neither disturbed nor
            // evaluated.
            if (campaignPath.isEmpty()) {
                holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Campaign path is empty." }
            } else {
                val stack = Stack<EventNode>()
                stack.addAll(campaignPath)
                while (stack.isNotEmpty()) {
                    val node = stack.pop()
                    val nextNodes = node.nextNodes
                    val nodeEventName = node.eventName
                    if (node.nodeType == NodeType.PRIMARY) {
                        if (!node.hasNodeMatched) {
                            holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Primary node not matched." }
                        } else {
                            // Children of a matched primary node are explored, and their nodes
                            // follow the same rules, including deeper primary nodes.
                            stack.addAll(nextNodes)
                            holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Primary node matched, checking next nodes." }
                        }
                    } else {
                        if (!node.hasNodeMatched) {
                            if (taggedHolder.actionHandler.isBranchConditionMet(
                                    enrichedEvent, nodeEventName, node.eventAttribute
                                )
                            ) {
                                node.hasNodeMatched = true
                                isSecondaryConditionMet = true
                                holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Secondary node matched." }
                            } else if (eventName == nodeEventName) {
                                holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Secondary node event performed but condition not met." }
                                isCampaignDisturbed = true
                            }
                        }
                        holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Checking next nodes." }
                        stack.addAll(nextNodes)
                    }
                }
                holderSdkInstance.logger.log { "$TAG evaluateFromSecondaryNodes(): Secondary condition met: $isSecondaryConditionMet" }
            }
            // check for disturbed campaigns if this is a node but branch condition not satisfied.
            if (isCampaignDisturbed) {
                disturbedSecondaryPathCampaignIds[result] = enrichedEvent
            }
            if (isSecondaryConditionMet) {
                sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): Finding path for campaign Id $result" }

                // Evaluation runs only when this event newly matched at least one secondary node.
                if (evaluateCampaign(campaign, EvaluationTriggerPoint.EVENT_PERFORMED)) {
                    sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): Path is complete, performing No Event action." }
                    // The result reports the stored primary event, not the current one, and only
                    // when one was recorded; otherwise no entry is added.
                    val primaryEvent = campaign.lastPerformedPrimaryEvent
                    primaryEvent?.apply {
                        secondaryPathSatisfiedCampaignIds[result] = this
                    }
                } else {
                    sdkInstance.logger.log { "$TAG evaluateSecondaryPaths(): Path is not complete, Saving new node path .." }
                    // An incomplete path is saved so the new secondary matches persist.
                    EvaluatorCaches.getSdkComponent(context, sdkInstance)
                        .saveCampaign(campaign)
                }
            }
        }
        return Pair(secondaryPathSatisfiedCampaignIds, disturbedSecondaryPathCampaignIds)
    }

    /**
     * Cancels scheduled work under the campaign key, sets primaryEventTime to -1, clears visited
     * state from all roots downward, and saves the campaign. Unlike the primary-event cleanup,
     * this clears visit state from the roots as well.
     */
    fun resetCampaign(campaign: CampaignPathInfo) {
        sdkInstance.logger.log { "$TAG resetCampaign() : Resetting path: $campaign" }
        val key = SdkUtils.getCampaignKey(sdkInstance, campaign.campaignId)
        ExceptionMapper.cancelScheduledWork(context, key)
        campaign.primaryEventTime = -1L
        TaggedHolder(sdkInstance).clearVisited(campaign.campaignPath)
        EvaluatorCaches.getSdkComponent(context, sdkInstance).saveCampaign(campaign)
        sdkInstance.logger.log { "$TAG resetCampaign() : RESET COMPLETE." }
    }
}
