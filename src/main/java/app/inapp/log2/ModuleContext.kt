package app.inapp.log2

import android.content.Context
import app.sdk.Event
import app.sdk.SdkComponents
import app.trigger.evaluator.EvaluatorCaches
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

    fun updateEventAttributes(attributes: Map<String, Any?>) {
        synchronized(eventAttributes) { eventAttributes.putAll(attributes) }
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

    /** Readies the module before the in-app module initialises. */
    fun preProcess() {
        sdkInstance.logger.log { "InApp_ModuleContext preProcess() : " }
    }

    /** Readies the in-app module's campaign evaluator for this instance (made on first use). */
    fun initialise() {
        EvaluatorCaches.getModuleInstance(context, sdkInstance, CampaignModule.IN_APP)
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
