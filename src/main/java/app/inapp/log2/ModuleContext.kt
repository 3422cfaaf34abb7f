package app.inapp.log2

import android.content.Context
import app.sdk.Event
import app.sdk.SdkComponents
import app.trigger.evaluator.CampaignRunnable
import app.trigger.evaluator.EvaluatorCaches
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import components.InAppComponents
import inapp.campaign.InAppCampaign
import inapp.state.CampaignDataContainer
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
     * campaign's trigger path. Of those campaigns, the one that may show now is shown.
     */
    fun updateEventAttributes(attributes: Map<String, Any?>) {
        synchronized(eventAttributes) { eventAttributes.putAll(attributes) }
        if (attributes.isEmpty()) return
        try {
            val components = InAppComponents(context, sdkInstance, 25)
            @Suppress("UNCHECKED_CAST")
            val campaigns = (InAppInstanceRegistry.getCampaignState(sdkInstance).campaigns as List<InAppCampaign>)
                .filter { it.campaignMeta.campaignId in attributes.keys }
            val triggerContext = (components.viewBuilder as CampaignDataContainer).localRepository.getTriggerContext()
            val campaign = CampaignUtils.selectCampaign(context, sdkInstance, triggerContext, campaigns, CampaignTriggerType.CUSTOM_EVENT)
            if (campaign == null) {
                sdkInstance.logger.log { "InApp_ModuleContext updateEventAttributes() : no campaign of ${attributes.keys} can show now" }
                return
            }
            val payload = components.fetchPayload(campaign, null).resolve() ?: return
            InAppInstanceRegistry.getViewHandler(sdkInstance).buildAndShow(context, campaign, payload, CampaignTriggerType.CUSTOM_EVENT, null)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_ModuleContext updateEventAttributes() : " }
        }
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
