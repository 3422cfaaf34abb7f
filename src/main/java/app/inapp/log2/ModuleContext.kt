package app.inapp.log2

import android.content.Context
import app.sdk.Event
import app.sdk.SdkComponents
import app.trigger.evaluator.CampaignRunnable
import app.trigger.evaluator.EvaluatorCaches
import inapp.campaign.InAppCampaign
import io.flutter.plugins.firebase.core.TaskRunnable
import platform.executor.Job
import com.moengage.trigger.evaluator.internal.models.CampaignModule

/**
 * The in-app module's side of the trigger evaluator for an SDK instance: it keeps the events that
 * arrive before the in-app meta is synced, hands events to the evaluator and keeps the attributes
 * of the events that completed a campaign's path.
 */
class ModuleContext(val context: Context, val sdkInstance: SdkComponents) {
    val pendingTriggerEvents: MutableList<Event> = ArrayList()
    val pendingEvents: MutableList<Event> = ArrayList()
    val eventAttributes = LinkedHashMap<String, Any?>()

    /**
     * The evaluator's answer: [attributes] holds, by campaign id, the event that completed each
     * campaign's trigger path. The synced campaigns among them go, each with its event, to the
     * trigger's show (TaskRunnable kind 17: selection, the event's payload, delay, self-handled
     * listener or the screen).
     */
    fun updateEventAttributes(attributes: Map<String, Any?>) {
        synchronized(eventAttributes) { eventAttributes.putAll(attributes) }
        if (attributes.isEmpty()) return
        val campaignsWithEvent = LinkedHashMap<InAppCampaign, Event>()
        @Suppress("UNCHECKED_CAST")
        for (campaign in InAppInstanceRegistry.getCampaignState(sdkInstance).campaigns as List<InAppCampaign>) {
            val event = attributes[campaign.campaignMeta.campaignId] as? Event ?: continue
            campaignsWithEvent[campaign] = event
        }
        TaskRunnable(context, sdkInstance, campaignsWithEvent, 17).run()
    }

    fun evaluateTriggerEvent(event: Event) {
        EvaluatorCaches.getModuleInstance(context, sdkInstance, CampaignModule.IN_APP).evaluateEvent(event)
    }

    /** Hands a tracked event to the evaluator. */
    fun processEvent(event: Event) = evaluateTriggerEvent(event)

    fun trackPendingEvents(events: List<Event>) {
        for (event in events) evaluateTriggerEvent(event)
    }

    /** Evaluates the campaigns whose evaluation waited for the app to come to the front. */
    fun onAppForeground() {
        EvaluatorCaches.getModuleInstance(context, sdkInstance, CampaignModule.IN_APP).evaluateAllCampaigns()
    }

    /** Readies the module before the in-app module initialises ([initialise], as the in-app init task calls it). */
    fun preProcess() {
        sdkInstance.logger.log { "InApp_ModuleContext preProcess() : " }
        initialise()
    }

    /**
     * Readies the in-app module's campaign evaluator for this instance (made on first use): the
     * module is taken in for evaluation, and its stored campaign paths are loaded on the task handler.
     */
    fun initialise() {
        val evaluator = EvaluatorCaches.getModuleInstance(context, sdkInstance, CampaignModule.IN_APP)
        evaluator.campaignStore.addModuleForCampaignEvaluation(CampaignModule.IN_APP, this)
        sdkInstance.taskExecutor.execute(Job("TAG_TRG_EVL_SDK_INITIALISED", false, CampaignRunnable(evaluator, 0)))
    }

    /**
     * Lets go of the instance's campaign evaluator and of the events and attributes kept here; a
     * later [initialise] makes a fresh one.
     */
    fun release() {
        EvaluatorCaches.moduleCache.remove(sdkInstance.instanceConfig.appId)
        clear()
    }

    fun clear() {
        synchronized(pendingTriggerEvents) { pendingTriggerEvents.clear() }
        synchronized(pendingEvents) { pendingEvents.clear() }
        synchronized(eventAttributes) { eventAttributes.clear() }
    }
}
