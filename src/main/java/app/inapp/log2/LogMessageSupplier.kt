/*
 * Packs many log messages and deferred in-app actions into one Function0, so a caller can pass a
 * logger or executor a lazy task instead of building a string or running work at once. The integer
 * selector picks the branch in invoke, and each branch casts the three untyped slots to the types
 * it needs. A caller must therefore pair each selector with arguments of exactly those types.
 * Branches 13, 18, 20, 22, 24 and 28 run side effects and return Unit, and every other branch only
 * returns a message String.
 */
package app.inapp.log2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.widget.RelativeLayout
import app.activitystate.ActivityEvent
import app.activitystate.ActivityStateNotifier
import app.callback.ResultCallback
import app.condition.ConditionGroup
import app.core.logging.GlobalLogger
import moe.welrolor.AccountMeta
import moe.welrolor.MoERequestFailure as InAppFailure
import actions.ActivityAction as ActivityCallback
import app.core.user.UserIdentityHandler
import app.midavik.FrequencyCappingEvaluationStatus
import app.inapp.data.HtmlRenderFailure
import app.inapp.data.InAppData
import app.inapp.html.HtmlViewEngine
import app.inapp.html.HtmlViewEngineLogMessage
import app.inapp.view.LogMessageSupplier as QueuedTask
import app.inapp.html.web.HtmlJavaScriptInterface
import app.inapp.html.web.InAppWebView
import app.inapp.html.web.InAppWebViewClient
import app.nudge.MovableNudgeLayout
import app.plugin.PluginEventEmitter
import app.plugin.model.InAppLifecycleEvent
import app.sdk.SdkComponents
import app.state.ActiveState
import app.state.PendingState
import app.state.StateUpdate
import app.state.observe.StateObserver
import action.Action
import inapp.campaign.CampaignMeta
import inapp.campaign.InAppCampaign
import app.inapp2.InAppConfigMeta
import inapp.model.Campaign
import inapp2.ActivePushToInApp
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.inapp.internal.model.enums.LifecycleType
import com.moengage.plugin.base.internal.model.events.EventType
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

/**
 * Builds log messages and runs deferred in-app actions; [packageName] selects which one.
 */
class LogMessageSupplier(
    val receiver: Any?,
    val eventType: Any?,
    val payload: Any?,
    val packageName: Int,
) : Function0<Any?> {

    /**
     * This constructor takes payload before eventType but stores each in its own property; for
     * example, (r, p, "reason", 3) gives eventType = "reason" and payload = p, which branch 3 then
     * reads as the reason string and the campaign.
     */
    constructor(
        receiver: Any?,
        payload: Any?,
        eventType: String,
        packageName: Int,
    ) : this(receiver, eventType, payload, packageName)

    /**
     * Nothing is built or run until invoke is called, so a message exists only if the holder of
     * this function calls it. A slot holding the wrong type fails with ClassCastException here,
     * not at construction.
     */
    override fun invoke(): Any? = when (packageName) {
        0 -> "InApp_11.2.0_CampaignResponseHandler processSegmentReEvaluation() : Campaign id: $eventType, error response: $payload"
        1 -> {
            val blocked = eventType as InAppCampaign
            val activePushToInApp = payload as ActivePushToInApp
            "InApp_11.2.0_DeliveryLogger logImpressionBlockedByActivePushToInApp() : blocked=${blocked.campaignMeta.campaignId}, activePushToInApp=${activePushToInApp.campaignId}"
        }
        // The status code is interpolated without a cast, so payload may be of any type, and null
        // prints as "null".
        2 -> {
            val campaign = eventType as Campaign
            "InApp_11.2.0_DeliveryLogger logImpressionStageFailure() : Campaign-id: ${campaign.campaignId}, status code: $payload"
        }
        3 -> {
            val campaign = payload as InAppCampaign
            "InApp_11.2.0_DeliveryLogger updateStatForCampaign() : Campaign-id: ${campaign.campaignMeta.campaignId}, reason: ${eventType as String}"
        }
        4 -> {
            val campaign = payload as Campaign
            "InApp_11.2.0_DeliveryLogger updateStatForCampaign() : Campaign-id: ${campaign.campaignId}, reason: ${eventType as String}"
        }

        // Branches 5 and 6 read the campaign meta from different slots (payload here, eventType in
        // 6), so check the slot order before adding a caller for either.
        5 -> {
            val campaignMeta = payload as CampaignMeta
            "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} reason: cannot show in-app on ${eventType as String}"
        }
        6 -> {
            val campaignMeta = eventType as CampaignMeta
            val status = payload as FrequencyCappingEvaluationStatus
            "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: ${campaignMeta.campaignId} reason: ${status.evaluationStatusCode}"
        }
        // Branches 7 to 9 cast nothing, so they never throw on argument types and print null slots
        // as "null".
        7 -> "InApp_11.2.0_Evaluator evaluateFrequencyCapping(): midaVikSettings: $eventType triggerType: $payload"
        8 -> "InApp_11.2.0_Evaluator evaluateFrequencyCapping() for campaign: $eventType, currentFrequencyDataStats: $payload"
        9 -> "InApp_11.2.0_Evaluator evaluateFrequencyCapping(): $eventType failed trigger capping for $payload"
        10 -> {
            val campaignMeta = eventType as CampaignMeta
            "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : Evaluating: ${campaignMeta.campaignId}\n Campaign meta: $campaignMeta \n State: $payload"
        }
        11 -> {
            val campaign = eventType as Campaign
            val inAppCampaign = payload as InAppCampaign
            "InApp_11.2.0_InAppController scheduleInApp(): Try to schedule an in-app campaign for campaignId: ${campaign.campaignId} after delay: ${inAppCampaign.campaignMeta.displayControl.delay}"
        }
        12 -> {
            val configMeta = eventType as InAppConfigMeta
            "InApp_11.2.0_InAppController notifyLifecycleChange() : Will try to notify listeners, campaignId: ${configMeta.campaignId}, lifecycle event: $payload"
        }
        13 -> {
            val lifecycleType = receiver as LifecycleType
            val inAppData = payload as InAppData
            // The account meta is cast out of the data object, so InAppData without an AccountMeta
            // fails here before any event is emitted.
            val accountMeta = inAppData.accountMeta as AccountMeta
            // Only ordinals 0 and 1 are mapped, to shown and closed events. Any other lifecycle
            // type throws NoWhenBranchMatchedException, so a new LifecycleType value needs a
            // branch here.
            when (lifecycleType.ordinal) {
                0 -> PluginEventEmitter.emit(
                    accountMeta,
                    InAppLifecycleEvent(EventType.INAPP_SHOWN, inAppData),
                )

                1 -> PluginEventEmitter.emit(
                    accountMeta,
                    InAppLifecycleEvent(EventType.INAPP_CLOSED, inAppData),
                )

                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        14 -> "InApp_11.2.0_MetaSyncManager syncMeta() : $eventType, syncType: $payload"

        15 -> {
            val incoming = eventType as InAppCampaign
            "InApp_11.2.0_PushToInAppEventTriggerHandler getCampaignsToDismissForIncoming() : incoming=${incoming.campaignMeta.campaignId}, toDismiss=$payload"
        }
        16 -> "InApp_11.2.0_TriggeredInAppHandler onCampaignEvaluationFailed() : $eventType, $payload"
        17 -> {
            val campaign = payload as Campaign
            "InApp_11.2.0_ViewHandler addInAppToViewHierarchy(): another campaign visible at the position: $eventType, cannot show campaign ${campaign.campaignId}"
        }

        // Removes the campaign's container view from the current activity if it is there, then
        // runs the handler call with the passed activity's class name and the campaign id.
        18 -> {
            val configMeta = receiver as InAppConfigMeta
            val viewHandler = eventType as androidx.lifecycle.b0_2
            val activity = payload as Activity
            // The view is looked up through the currently tracked activity, not the passed one; if
            // no activity is tracked or the id is absent, nothing is removed and no dismiss is
            // handled.
            val view: View? = InAppStateManager.currentActivityOrNull()?.window?.findViewById(configMeta.containerId)
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                CampaignUtils.handleDismiss(
                    viewHandler.b as SdkComponents,
                    configMeta,
                    InAppStateManager.requireActivityName(),
                )
            }
            // This call runs whether or not a view was found and removed.
            viewHandler.O(activity.javaClass.name, configMeta.campaignId)
            Unit
        }

        19 -> {
            val remaining = payload as Set<*>
            "InApp_11.2.0_ViewHandler removeAutoDismissRunnable() : remaining cache size for activity after removing $eventType is ${remaining.size}"
        }

        // Builds a web view for the engine's HTML payload and adds it to the container; assetsPath
        // becomes the base URL directory, so relative references in the HTML resolve against it.
        20 -> {
            val engine = receiver as HtmlViewEngine
            val assetsPath = eventType as String
            val container = payload as RelativeLayout
            val htmlPayload = engine.payload
            val sdkInstance = engine.sdkInstance
            try {
                sdkInstance.logger.log(message = HtmlViewEngineLogMessage(engine, 4))
                val webView = InAppWebView(InAppStateManager.getCurrentActivity())
                webView.id = View.generateViewId()
                val webSettingsConfig = InAppUtils.getModuleCache(sdkInstance).webSettings
                val settings: WebSettings = webView.settings
                settings.javaScriptEnabled = webSettingsConfig.javaScriptEnabled
                settings.useWideViewPort = webSettingsConfig.useWideViewPort
                settings.loadWithOverviewMode = webSettingsConfig.loadWithOverviewMode
                // Zoom controls are always hidden, while the other settings come from the module
                // cache's web settings.
                settings.displayZoomControls = false
                settings.domStorageEnabled = webSettingsConfig.domStorageEnabled
                settings.allowFileAccess = webSettingsConfig.allowFileAccess
                // Both -1 values are MATCH_PARENT, so the web view fills the container.
                val params = RelativeLayout.LayoutParams(-1, -1)
                webView.webViewClient = InAppWebViewClient(htmlPayload)
                // The script interface gets the container as its view, so calls from the page act
                // on this in-app layout.
                webView.addJavascriptInterface(
                    HtmlJavaScriptInterface(
                        InAppStateManager.getCurrentActivity(),
                        htmlPayload,
                        engine.viewCreationMeta,
                        sdkInstance,
                    ).also { it.inAppView = container },
                    "moengageInternal",
                )
                webView.loadDataWithBaseURL(
                    "file://$assetsPath/",
                    htmlPayload.htmlPayload,
                    "text/html",
                    "utf-8",
                    null,
                )
                webView.layoutParams = params
                // Colour 0 is fully transparent, so the container shows through unpainted areas of
                // the page.
                webView.setBackgroundColor(0)
                InAppUtils.getModuleCache(sdkInstance)
                container.addView(webView)
            } catch (throwable: Throwable) {
                // Any failure, including one from the settings or the load call, is logged,
                // tracked, marked on the module cache as a render failure and reported to the
                // render listener if one is set. A failure before addView leaves the container
                // without the web view.
                GlobalLogger.print(1, throwable, message = HtmlViewEngineLogMessage(engine, 5))
                InAppErrorTracker.trackRenderFailure(throwable, htmlPayload, sdkInstance)
                InAppUtils.getModuleCache(sdkInstance).htmlRenderFailed = true
                engine.renderListener?.onFailure(
                    InAppFailure(HtmlRenderFailure, "HTML in-app Rendering failed", null),
                )
            }
            Unit
        }
        // Evaluation counts as success when the group has no conditions, whatever the flag holds;
        // for example, an empty group with matched.element = false still logs true.
        21 -> {
            val conditionGroup = eventType as ConditionGroup
            val matched = payload as Ref.BooleanRef
            "ConditionEvaluator_ConditionEvaluator evaluate(): evaluation success? " +
                (conditionGroup.conditions.size == 0 || matched.element)
        }
        22 -> {
            val state = receiver as ActivityState
            val activity = eventType as Activity
            val event = payload as ActivityEvent
            val buffer = ActivityStateNotifier.buffer
            val ordinal = state.ordinal
            // States with ordinal 4 and 5 hand the activity to the buffer; all others are queued while buffering.
            if (ordinal != 4 && ordinal != 5) {
                // The flag is checked again under the lock so that no event is appended if
                // buffering stopped between the first check and taking the lock. When not
                // buffering, this branch drops the event.
                if (buffer.buffering) {
                    synchronized(buffer.lock) {
                        if (buffer.buffering) {
                            buffer.pendingEvents.addLast(event)
                        }
                    }
                }
            } else {
                buffer.submit(QueuedTask(8, buffer, ActivityCallback(activity, 27)))
            }
            Unit
        }
        23 -> {
            val layout = receiver as MovableNudgeLayout
            "${layout.logTag} onExpandStart(): campaignId=${layout.campaignId}, from=$eventType, to=$payload, hadDrag=${layout.dragging}"
        }
        24 -> {
            val observer = receiver as StateObserver
            val callback = eventType as ResultCallback
            val update = payload as StateUpdate
            val state = observer.state
            // The update's value reaches the callback only while the observer is in an active or
            // pending state; in any other state it is dropped without notice.
            if (state is ActiveState || state is PendingState) {
                callback.invoke(update.value)
            }
            Unit
        }
        25 -> "Core_Properties processObjectAttribute() : Will process: $eventType : $payload"

        26 -> {
            // The handler's tag is cast to String, so a tag of any other type throws instead of
            // being printed.
            val handler = receiver as UserIdentityHandler
            "${handler.tag as String} onUserIdentityUpdated() : current: $eventType, previous:$payload"
        }
        27 -> "InApp_11.2.0_HtmlJavaScriptInterface setUserAttribute() : name: $eventType value: $payload, unsupported data type."

        28 -> {
            val jsInterface = receiver as HtmlJavaScriptInterface
            // Forwards a view and an action from the script interface to its action handler, with
            // the interface's own activity as context.
            jsInterface.actionHandler.onAction(
                eventType as View,
                payload as Action,
                jsInterface.activity,
            )
            Unit
        }

        else -> {
            val client = receiver as InAppWebViewClient
            val error = eventType as WebResourceError
            val request = payload as WebResourceRequest
            "${client.tag} onReceivedError() : description : ${error.description}, errorCode: ${error.errorCode} , failingUrl: ${request.url}"
        }
    }
}
