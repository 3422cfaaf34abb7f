/*
 * Runs one of many small deferred jobs, chosen by an integer id, so that a single Runnable class
 * can be posted to executors, handlers and task queues across the Firebase, WebView, in-app
 * campaign, Retrofit, WebRTC and audio code. Each instance carries three untyped slots plus the
 * id. run() switches on the id, casts the slots to the types that branch expects, and then either
 * forwards them to a static helper or does the work inline. The slots are fixed at construction,
 * so each caller must pair an id with objects of exactly the matching types, or run() throws
 * ClassCastException. Some branches queue further jobs, including a new TaskRunnable with id 16
 * from branch 19.
 */
package io.flutter.plugins.firebase.core

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import livekit.AudioPlugin as AudioRecordController
import audio.AudioSwitchConfig
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager as AudioSwitchController
import audio.PreferredDevices
import audiocallbacks.DeviceCallbackHandler
import audiodevices.AudioDeviceManager
import audiodevices.BasicAudioSwitch
import audiodevices.FocusAudioSwitch
import audiolisteners.DeviceChangeListener
import audiologging.AudioSwitchLogger
import inapp.campaign.InAppCampaign
import inapp.campaign.CampaignMeta
import com.bumptech.glide.c_2
import com.cloudwebrtc.webrtc.audio.b_2
import com.cloudwebrtc.webrtc.utils.a_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import events.Event
import app.inapp.log2.BillingPurchaseWrapper
import inapp.InAppCallbackRegistry
import app.inapp.log2.InAppController
import inapp.InAppDisplayQueue
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.InAppUtils
import app.inapp.log2.CampaignUtils
import app.inapp.log2.CampaignFetchCallback
import app.inapp.log2.campaigns
import app.inapp.log2.getTriggerContext
import app.inapp.log2.trackEvent
import app.nortavan.model.NortaVanEventTrackingData
import components.InAppComponents
import inapp.prepareEvaluation
import inapp.fetchSelfHandledPayloads
import inapp.getSelfHandledCampaigns
import inapp.notifySelfHandledListFailure
import inapp.notifySelfHandledListResult
import inapp.notifySelfHandledResult
import inapp.state.CampaignDataContainer
import inapp.tag
import app.inapp2.HtmlInAppConfigMeta
import app.inapp2.InAppConfigMeta
import app.inapp2.NudgeConfigMeta
import app.inapp2.PositionedHtmlInAppConfigMeta
import inapp.setShowInProgress
import inapp.updateInAppBlockedState
import app.inapp.log2.CampaignFetchCallback as SelfHandledCampaignsListener
import app.inapp.log2.ShowInAppTask
import inapp.TriggeredInAppHandler
import campaign.intent.IntentMetaData
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.firebase.firestore.streamhandler.QuerySnapshotsStreamHandler
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.firebase.performance.HttpMetricOptions
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import app.util2.SdkUtils
import brilebex.BrileBexClickMeta
import brilebex.BrileBexClickMetaData
import app.campaigns.BrileBexClickTracker
import app.nortavan.model.NortaVanCampaignData
import app.pushbase.PushNavigationHandler
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.audio.JavaAudioDeviceModule
import inapp.model.Campaign as CampaignPayload
import inapp.model.SelfHandledCampaignPayload
import trigger.EventTriggerRequest
import perf.PerformanceResult
import app.pending.ResultEmitter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Call
import retrofitsupport.DelegatingCallback
import app.sdk.SdkComponents
import app.sdk.Event as TrackedEvent
import app.core.SdkStatus
import selfhandled.SelfHandledLogMeta
import stateupdate.CampaignStateUpdater
import app.media.SdkFacade
import mapper.toEntity
import platform.executor.Job
import app.time.TimeSource
import app.bundle.ExceptionMapper
import webrtcresults.ErrorResultTask

/**
 * The three slots have no fixed meaning of their own; their role depends on taskId. For id 0, for
 * example, primary is a FirebaseApp, secondary a TaskCompletionSource and tertiary the core
 * plugin. An id with no branch of its own, meaning any value outside 0 to 28, falls into the else
 * branch and is cast as that branch's audio types rather than rejected.
 */
class TaskRunnable(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val taskId: Int,
) : Runnable {
    /**
     * run() does no thread switching of its own except in the final else branch, which answers
     * through the recorder's main Handler. A return inside any branch leaves run() at once.
     */
    override fun run() {
        // Branches 0 to 11, 18 and 23 to 25 only cast and delegate. Branches 12 to 21 and 26 to 27
        // hold their logic inline, and branches 22 and 28 move theirs into the private helpers
        // below.
        when (taskId) {
            // The slot order here matches the first secondary constructor. A caller passing (app,
            // plugin, completionSource, 0) ends up with the source in secondary and the plugin in
            // tertiary, which is exactly what these casts read.
            0 -> FlutterFirebaseCorePlugin.f(
                primary as FirebaseApp,
                secondary as TaskCompletionSource<Map<String, Any?>>,
                tertiary as FlutterFirebaseCorePlugin,
            )
            // Uses the same swapped layout as id 0: the map sits in primary, the completion source
            // in secondary and the Remote Config instance in tertiary. The helper receives them in
            // the order (map, config, source).
            1 -> FirebaseRemoteConfigPlugin.j(
                primary as Map<String, Any>,
                tertiary as FirebaseRemoteConfig,
                secondary as TaskCompletionSource<Boolean>,
            )
            // Unlike ids 0 and 1, this helper takes the plugin before the completion source, so
            // the argument order differs from the slot order.
            2 -> FirebaseRemoteConfigPlugin.e(
                primary as FirebaseApp,
                tertiary as FirebaseRemoteConfigPlugin,
                secondary as TaskCompletionSource<Map<String, Any?>>,
            )
            // Firestore branches 3 to 6 pass the slots in as they are. The generic casts on Result
            // and List are unchecked at runtime, so a wrong element type only shows up later,
            // inside the helper.
            3 -> FlutterFirebaseFirestorePlugin.L(
                primary as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                secondary as String,
                tertiary as GeneratedAndroidFirebaseFirestore.VoidResult,
            )
            4 -> FlutterFirebaseFirestorePlugin.R(
                primary as GeneratedAndroidFirebaseFirestore.DocumentReferenceRequest,
                secondary as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                tertiary as GeneratedAndroidFirebaseFirestore.Result<String>,
            )
            5 -> FlutterFirebaseFirestorePlugin.z(
                primary as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                secondary as GeneratedAndroidFirebaseFirestore.PersistenceCacheIndexManagerRequest,
                tertiary as GeneratedAndroidFirebaseFirestore.VoidResult,
            )
            6 -> FlutterFirebaseFirestorePlugin.N(
                primary as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp,
                secondary as List<GeneratedAndroidFirebaseFirestore.PersistenceCacheIndexManagerRequest>,
                tertiary as GeneratedAndroidFirebaseFirestore.VoidResult,
            )
            // The exception and the map are both cast to nullable types, so a null in either slot
            // is passed on as null instead of throwing here.
            7 -> QuerySnapshotsStreamHandler.a(
                primary as EventChannel.EventSink,
                secondary as FirebaseFirestoreException?,
                tertiary as Map<String, Any?>?,
            )
            // Branches 8 and 9 differ only in the first slot, a String in one and
            // HttpMetricOptions in the other. Both pass the result object and the plugin through
            // unchanged.
            8 -> FlutterFirebasePerformancePlugin.g(
                primary as String,
                secondary as PerformanceResult,
                tertiary as FlutterFirebasePerformancePlugin,
            )
            9 -> FlutterFirebasePerformancePlugin.e(
                primary as HttpMetricOptions,
                secondary as PerformanceResult,
                tertiary as FlutterFirebasePerformancePlugin,
            )
            // The WebView client instance travels in primary so the static helper can act on it.
            // Branch 10 pairs it with a WebResourceRequest and branch 11 with a ClientCertRequest.
            10 -> WebViewClientProxyApi.WebViewClientImpl.c(
                primary as WebViewClientProxyApi.WebViewClientImpl,
                secondary as WebView,
                tertiary as WebResourceRequest,
            )
            11 -> WebViewClientProxyApi.WebViewClientImpl.u(
                primary as WebViewClientProxyApi.WebViewClientImpl,
                secondary as WebView,
                tertiary as ClientCertRequest,
            )
            12 -> {
                val context = primary as Context
                val sdkInstance = secondary as SdkComponents
                val event = tertiary as Event
                // The campaign id comes from the event's campaign data and is cast to String, so
                // an event whose id is not a String throws here. The trailing true goes to the
                // updater unchanged. The three-argument constructor below builds exactly this
                // branch.
                CampaignStateUpdater(context, sdkInstance, event.campaignData.id as String, true).update()
            }
            // Shows a campaign while in-app display is marked blocked. The block is raised before
            // any preparation, and the finally clause lowers it and completes the display with
            // logMeta. This means a failure midway still ends with display unblocked.
            13 -> {
                val sdk = primary as SdkComponents
                val context = secondary as Context
                val logMeta = tertiary as SelfHandledLogMeta

                // The display handler supplies both the logger tag and the SDK instance that all
                // later calls in this branch use.
                val helper = InAppInstanceRegistry.getDisplayHandler(sdk)
                val sdkInstance = helper.sdkInstance
                // Any Throwable from the steps below is logged at level 1 and swallowed. Apart
                // from the finally clause, nothing else reacts to it.
                try {
                    sdkInstance.logger.log { "${helper.tag} showCampaign(): will show inapp" }

                    c_2.j0(sdkInstance, logMeta.data)
                    // Blocking is set before prepareForDisplay and resetForDisplay run, so both of
                    // those steps execute while the controller reports display as blocked.
                    InAppInstanceRegistry.getController(sdkInstance)
                        .updateInAppBlockedState(true)

                    helper.prepareForDisplay(context)
                    helper.resetForDisplay(context)
                    // The display manager is looked up only to read its session meta for the log
                    // line below.
                    val repository = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)

                    val instance = InAppInstanceRegistry.getController(sdkInstance)
                    // Display state is reset before processPendingActions runs, so pending actions
                    // are processed after the reset.
                    instance.resetDisplayState()
                    val nortaVanMeta = repository.getSessionMeta()
                    sdkInstance.logger.log {
                        "${helper.tag} showCampaign(): test in-app meta: $nortaVanMeta"
                    }

                    instance.processPendingActions(context)
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "${helper.tag} showCampaign(): " }
                } finally {
                    // The controller is fetched again because the try block's local is out of
                    // scope here. The order is to unblock first and then call completeDisplay.
                    val instance = InAppInstanceRegistry.getController(sdkInstance)
                    instance.updateInAppBlockedState(false)
                    instance.completeDisplay(context, logMeta)
                }
            }
            // Tries to show one queued campaign meta on the given activity. When the meta cannot
            // be shown, it is either parked as pending for this activity, or the in-progress flag
            // is cleared and the shared queue moves on to its next meta.
            14 -> {
                val activity = primary as Activity
                val sdkInstance = secondary as SdkComponents
                val meta = tertiary as InAppConfigMeta

                // Lazily created shared display queue
                val displayQueue = InAppDisplayQueue.instance
                    ?: synchronized(InAppDisplayQueue::class.java) {
                        // The instance is read again under the lock. A thread that lost the race
                        // to the lock therefore reuses the queue the winner stored instead of
                        // replacing it.
                        val instance = InAppDisplayQueue.instance ?: InAppDisplayQueue(0)
                        InAppDisplayQueue.instance = instance
                        instance
                    }
                sdkInstance.logger.log { "${displayQueue.tag} showCampaign(): will try to show inapp" }
                try {
                    // This call happens before the orientation check, with the activity's class
                    // name and the campaign id, so it runs for every meta, including ones that are
                    // then rejected.
                    InAppInstanceRegistry.getController(sdkInstance).viewHandler.O(
                        activity.javaClass.name,
                        meta.campaignId,
                    )
                    // Compares the activity's current configuration orientation with the meta's
                    // supported orientations. On a mismatch, nothing is rendered in this call.
                    if (!InAppUtils.isOrientationSupported(
                            activity.resources.configuration.orientation,
                            meta.supportedOrientations,
                        )
                    ) {
                        sdkInstance.logger.log {
                            "${displayQueue.tag} showCampaign(): orientation not supported for ${meta.campaignId}"
                        }
                        // Plain metas are dropped for this activity: the in-progress flag is
                        // cleared and the next queued meta is tried. Positioned HTML metas and
                        // nudges are kept pending under the activity's class name instead.
                        if (meta !is PositionedHtmlInAppConfigMeta && meta !is NudgeConfigMeta) {
                            InAppStateManager.setShowInProgress(false)
                            displayQueue.showNext()
                        } else {
                            displayQueue.addPending(meta, activity.javaClass.name)
                        }
                    } else if (meta is HtmlInAppConfigMeta) {
                        val viewHandler = InAppInstanceRegistry
                            .getController(sdkInstance).viewHandler
                        val campaignPayload = meta.campaignPayload
                        val applicationContext = activity.applicationContext
                        // The view is built from the campaign payload and the application
                        // context's screen data. A null result falls through to the else-if chain
                        // below.
                        val view = viewHandler.o(
                            campaignPayload,
                            InAppUtils.getScreenData(applicationContext),
                            null,
                        )
                        // Display goes ahead only when the view exists and this activity is still
                        // the current one, compared by class name. A meta prepared for an activity
                        // that is no longer current is not attached to it.
                        if (view != null && activity.javaClass.name == InAppStateManager.getCurrentActivityName()) {
                            InAppInstanceRegistry.getController(sdkInstance).viewHandler
                                .f(activity, view, meta.campaignPayload, true, null)
                        } else if (meta is PositionedHtmlInAppConfigMeta) {
                            // Positioned HTML metas that could not be shown here are parked as
                            // pending for this activity rather than discarded.
                            displayQueue.addPending(meta, activity.javaClass.name)
                        } else {
                            // Any other HTML meta is abandoned. The in-progress flag is cleared
                            // first, and then showNext moves the queue to its next meta.
                            InAppStateManager.setShowInProgress(false)
                            displayQueue.showNext()
                        }
                    }
                } catch (throwable: Throwable) {
                    // Errors are logged at level 1 and swallowed.
                    sdkInstance.logger.log(1, throwable) { "${displayQueue.tag} showCampaign(): " }
                }
            }
            // Evaluates the cached campaigns for a screen-load trigger and reports a single result
            // to the wrapped callback. On every path that does not throw, the callback hears back.
            // It gets a failure when the module is off or the payload call fails, a null result
            // when no campaign qualifies, and otherwise either an inline show or a self-handled
            // result.
            15 -> {
                val context = primary as Context
                val sdkInstance = secondary as SdkComponents
                val selfHandledCallback = tertiary as BillingPurchaseWrapper
                val manager = InAppComponents(context, sdkInstance, 25)
                try {
                    sdkInstance.logger.log { "${manager.tag} evaluateManually() : will evaluate in-app" }

                    // The failure is delivered before returning, so the caller gets an answer even
                    // when the module is disabled or meta sync failed.
                    if (!InAppUtils.canShowInApp(context, sdkInstance)) {
                        CampaignUtils.notifyFailure(
                            sdkInstance,
                            selfHandledCallback,
                            Throwable("Module disabled/Meta Sync failed"),
                        )
                        // This return leaves run() itself and skips all later work for this task.
                        return
                    }

                    // Runs after the gate and before any cache read, which is the same order
                    // branches 16 and 17 use.
                    InAppUtils.prepareEvaluation(context, sdkInstance)

                    val logData = NortaVanEventTrackingData(
                        "SHOW_SELF_HANDLED_TRIGGERED",
                        CampaignUtils.getCurrentState(sdkInstance),
                    )
                    sdkInstance.logger.log { "LogData -> $logData" }

                    // While the cache has no meta yet, tracking is skipped and only logged.
                    // Evaluation continues either way.
                    if (InAppInstanceRegistry.getCache(sdkInstance).nortaVanMeta == null) {
                        sdkInstance.logger.log { "passLogDataToDataPipe : Invalid state: DI not ready." }
                    } else {
                        InAppInstanceRegistry.getTracker(sdkInstance).trackEvent(logData)
                    }

                    // The trigger context comes from the manager's view builder, cast to
                    // CampaignDataContainer. A builder of any other type throws here, and the
                    // catch below logs it.
                    val screenContext = (manager.viewBuilder as CampaignDataContainer).getTriggerContext()

                    val campaigns = InAppInstanceRegistry.getCache(sdkInstance).campaigns
                    // Picks at most one campaign from the whole cached list for a SCREEN_LOAD
                    // trigger. A null result means no campaign qualified.
                    val eligibleCampaign =
                        CampaignUtils.selectCampaign(
                            context,
                            sdkInstance,
                            screenContext,
                            campaigns as List<InAppCampaign>,
                            CampaignTriggerType.SCREEN_LOAD,
                        )
                    // Having no eligible campaign is reported as a normal result with a null
                    // campaign and payload, not as a failure.
                    if (eligibleCampaign == null) {
                        CampaignUtils.notifyCallback(
                            sdkInstance,
                            null,
                            null,
                            selfHandledCallback,
                        )
                    } else {
                        sdkInstance.logger.log {
                            "${manager.tag} evaluateManually() : Found campaign $eligibleCampaign"
                        }
                        // The payload fetch carries no trigger event here, unlike branch 17. A
                        // null from resolve() is treated as a failed call below.
                        val payload = manager.fetchPayload(
                            eligibleCampaign,
                            null,
                        ).resolve()
                        // A null payload is reported through notifyFailure with the campaign id in
                        // the message, so the caller can tell which campaign's payload call
                        // failed.
                        if (payload == null) {
                            sdkInstance.logger.log(1) {
                                "${manager.tag} evaluateManually() : Campaign payload call failed"
                            }
                            CampaignUtils.notifyFailure(
                                sdkInstance,
                                selfHandledCallback,
                                Throwable(
                                    "Campaign payload call failed for campaign: ${eligibleCampaign.campaignMeta.campaignId}",
                                ),
                            )
                        } else if (CampaignUtils.shouldRenderInline(eligibleCampaign)) {
                            sdkInstance.logger.log {
                                "${manager.tag} evaluateManually() : Manual trigger resumed."
                            }
                            InAppInstanceRegistry.getController(sdkInstance).showCampaign(
                                context,
                                eligibleCampaign,
                                payload,
                                selfHandledCallback,
                                CampaignTriggerType.SCREEN_LOAD,
                                null,
                            )
                        } else {
                            // Only a SelfHandledCampaignPayload is passed on. Any other payload
                            // type becomes null before notifySelfHandledResult is called.
                            val campaign = if (payload is SelfHandledCampaignPayload) payload else null
                            InAppUtils.notifySelfHandledResult(
                                sdkInstance,
                                campaign,
                                eligibleCampaign,
                                selfHandledCallback,
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "${manager.tag} evaluateManually() : " }
                }
            }
            // The list form of branch 15: it gathers every eligible self-handled campaign and
            // returns their payloads together. Branch 19 queues this branch with the application
            // context once meta sync has succeeded.
            16 -> {
                val context = primary as Context
                val sdkInstance = secondary as SdkComponents
                val selfHandledCallback = tertiary as CampaignFetchCallback
                val manager = InAppComponents(context, sdkInstance, 25)
                try {
                    sdkInstance.logger.log {
                        "${manager.tag} evaluateManuallyForAllCampaigns() : Will get all self handled in-app campaigns"
                    }

                    // Uses the same gate as branch 15, but reports failure through the
                    // list-callback variant.
                    if (!InAppUtils.canShowInApp(context, sdkInstance)) {
                        InAppUtils.notifySelfHandledListFailure(
                            sdkInstance,
                            Throwable("Module disabled/Meta Sync failed"),
                            selfHandledCallback,
                        )
                        return
                    }

                    InAppUtils.prepareEvaluation(context, sdkInstance)

                    val logData = NortaVanEventTrackingData(
                        "SHOW_MULTIPLE_SELF_HANDLED_TRIGGERED",
                        CampaignUtils.getCurrentState(sdkInstance),
                    )
                    sdkInstance.logger.log { "LogData -> $logData" }
                    if (InAppInstanceRegistry.getCache(sdkInstance).nortaVanMeta == null) {
                        sdkInstance.logger.log { "passLogDataToDataPipe : Invalid state: DI not ready." }
                    } else {
                        InAppInstanceRegistry.getTracker(sdkInstance).trackEvent(logData)
                    }

                    // Unlike branch 15, there is no trigger context and no single pick. Every
                    // eligible self-handled campaign from the cache is kept.
                    val eligibleCampaigns =
                        manager.getSelfHandledCampaigns(
                            InAppInstanceRegistry.getCache(sdkInstance).campaigns as List<InAppCampaign>,
                        )
                    // An empty candidate list counts as success, reported with an empty list and
                    // null campaigns, so no payload call is made.
                    if (eligibleCampaigns.isEmpty()) {
                        InAppUtils.notifySelfHandledListResult(
                            sdkInstance,
                            emptyList(),
                            null,
                            selfHandledCallback,
                        )
                    } else {
                        sdkInstance.logger.log {
                            "${manager.tag} evaluateManuallyForAllCampaigns() : Found campaigns: ${eligibleCampaigns.size}"
                        }

                        // One call fetches payloads for all candidates at once. A null response
                        // fails the whole list rather than individual campaigns.
                        val response = manager.fetchSelfHandledPayloads(eligibleCampaigns)
                        if (response == null) {
                            InAppUtils.notifySelfHandledListFailure(
                                sdkInstance,
                                Throwable("Campaigns payload call failed for campaigns"),
                                selfHandledCallback,
                            )
                        } else {
                            // The payloads are reported together with the candidate list that
                            // produced them.
                            InAppUtils.notifySelfHandledListResult(
                                sdkInstance,
                                response.payloads,
                                eligibleCampaigns,
                                selfHandledCallback,
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "${manager.tag} evaluateManuallyForAllCampaigns() : " }
                }
            }
            // Handles a tracked custom event. The map links each candidate campaign to its event,
            // one campaign is chosen, and its payload is fetched with that event's details. The
            // payload is then shown inline, handed to self-handled callbacks, or built into a
            // view. Early exits and errors here are only logged, and no callback is told.
            17 -> {
                val context = primary as Context
                val sdkInstance = secondary as SdkComponents
                // A LinkedHashMap keeps campaigns in insertion order, so the keys offered below
                // come in the order the caller added them.
                val campaignsWithEvent = tertiary as LinkedHashMap<InAppCampaign, TrackedEvent>
                val manager = InAppComponents(context, sdkInstance, 25)
                try {
                    sdkInstance.logger.log {
                        "${manager.tag} trackTrigger(): Campaigns to evaluate: ${campaignsWithEvent.keys}"
                    }

                    if (!InAppUtils.canShowInApp(context, sdkInstance)) {
                        sdkInstance.logger.log {
                            "${manager.tag} trackTrigger(): Module is disabled, all InApp operations are disabled."
                        }
                        return
                    }

                    InAppUtils.prepareEvaluation(context, sdkInstance)

                    val screenContext = (manager.viewBuilder as CampaignDataContainer).getTriggerContext()

                    // Only the map's keys are offered for selection under a CUSTOM_EVENT trigger.
                    // The chosen campaign is then used as the key to get its event back.
                    val campaignCandidates = CampaignUtils.selectCampaign(
                        context,
                        sdkInstance,
                        screenContext,
                        kotlin.collections.o_2.d1(campaignsWithEvent.keys),
                        CampaignTriggerType.CUSTOM_EVENT,
                    )
                    if (campaignCandidates == null) {
                        sdkInstance.logger.log {
                            "${manager.tag} trackTrigger(): found no campaign to evaluate."
                        }
                        return
                    }

                    sdkInstance.logger.log {
                        "${manager.tag} trackTrigger(): campaign found for evaluation, $campaignCandidates"
                    }
                    // The lookup depends on the selected campaign equalling one of the map's own
                    // keys. A null means no event is mapped to it, and the branch stops.
                    val event = campaignsWithEvent[campaignCandidates]
                    if (event == null) {
                        sdkInstance.logger.log(1) { "${manager.tag} trackTrigger(): event not found." }
                        return
                    }

                    // The event's name, the current time in milliseconds and its attributes
                    // serialized to JSON form the trigger event sent with the payload request.
                    val triggerContext = EventTriggerRequest.TriggerEvent(
                        event.name,
                        TimeSource.currentMillis(),
                        SdkUtils.toJson(event.attributes),
                    )
                    val payload = manager.fetchPayload(
                        campaignCandidates,
                        triggerContext,
                    ).resolve()
                    if (payload == null) {
                        sdkInstance.logger.log(1) { "${manager.tag} trackTrigger(): campaign payload not found." }
                        return
                    }

                    val callbacks = InAppCallbackRegistry.getCallbacks(sdkInstance)
                    // The registered impression listener, if there is one, is wrapped for use as
                    // the callback. With no listener the value is null, and the show paths below
                    // receive null.
                    val inAppImpressionCallbackHandler =
                        callbacks.impressionListener?.let { defaultHandler ->
                            BillingPurchaseWrapper(defaultHandler)
                        }

                    // There are three rendering paths: inline display, self-handled delivery when
                    // the template type equals SELF_HANDLED exactly, and otherwise a view built
                    // and shown by the view handler.
                    if (CampaignUtils.shouldRenderInline(campaignCandidates)) {
                        sdkInstance.logger.log {
                            "${manager.tag} trackTrigger(): Event trigger resumed."
                        }
                        InAppInstanceRegistry.getController(sdkInstance).showCampaign(
                            context,
                            campaignCandidates,
                            payload,
                            inAppImpressionCallbackHandler,
                            CampaignTriggerType.CUSTOM_EVENT,
                            null,
                        )
                    } else if (payload.templateType == "SELF_HANDLED") {
                        // The cast below assumes a SELF_HANDLED template arrives as a
                        // SelfHandledCampaignPayload. Any other type throws, and the catch at the
                        // end of the branch logs it.
                        sdkInstance.logger.log {
                            "${manager.tag} trackTrigger(): Rendering self handled campaigns."
                        }
                        CampaignUtils.notifySelfHandled(
                            sdkInstance,
                            payload as SelfHandledCampaignPayload,
                            campaignCandidates,
                            inAppImpressionCallbackHandler,
                        )
                    } else {
                        sdkInstance.logger.log {
                            "${manager.tag} trackTrigger(): going to send campaign payload to nudges for display."
                        }
                        val inAppController = InAppInstanceRegistry.getController(sdkInstance)
                        inAppController.viewHandler.buildAndShow(
                            context,
                            campaignCandidates,
                            payload,
                            CampaignTriggerType.CUSTOM_EVENT,
                            null,
                        )
                    }
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "${manager.tag} trackTrigger(): " }
                }
            }
            // Hands the context and the result emitter to the controller's showInApp.
            18 -> (primary as InAppController).showInApp(
                secondary as Context,
                tertiary as ResultEmitter,
            )
            // Fetches self-handled campaigns according to the meta sync state. A disabled module
            // or a failed sync fails at once. A sync still in progress stores the callback in the
            // cache. A finished, successful sync queues branch 16 on the SDK task handler.
            19 -> {
                val context = primary as Context
                val controller = secondary as InAppController
                val sdkInstance = controller.sdkInstance
                val selfHandledCallback = tertiary as SelfHandledCampaignsListener
                try {
                    // Read once, so both checks below look at the same sync state object.
                    val syncState = controller.metaSync
                    if (!InAppInstanceRegistry.getDisplayManager(context, sdkInstance).isEnabled()) {
                        sdkInstance.logger.log {
                            "${controller.tag} getSelfHandledAvailableCampaign(): module disabled"
                        }
                        InAppUtils.notifySelfHandledListFailure(
                            sdkInstance,
                            Throwable("Module disabled"),
                            selfHandledCallback,
                        )
                    } else {
                        // Done-and-failed is checked first, then not-done, so the final else is
                        // reached only when sync is done and succeeded.
                        val isSyncDone = syncState.isSyncDone
                        if (isSyncDone && !syncState.isSyncSuccess) {
                            sdkInstance.logger.log {
                                "${controller.tag} getSelfHandledAvailableCampaign(): Meta Sync has been failed"
                            }
                            InAppUtils.notifySelfHandledListFailure(
                                sdkInstance,
                                Throwable("Meta Sync has been failed"),
                                selfHandledCallback,
                            )
                        } else if (!isSyncDone) {
                            sdkInstance.logger.log {
                                "${controller.tag} getSelfHandledAvailableCampaign(): Sync has not been done yet"
                            }
                            // While waiting, any separately registered self-handled listener gets
                            // an empty list right away. The callback passed in is not called here.
                            val registeredCallback = InAppCallbackRegistry
                                .getCallbacks(sdkInstance)
                                .selfHandledListener
                            if (registeredCallback != null) {
                                InAppUtils.notifySelfHandledListResult(
                                    sdkInstance,
                                    emptyList(),
                                    null,
                                    registeredCallback,
                                )
                            }
                            // Marks a callback as pending and stores it in the cache so it can be
                            // picked up once sync completes. The cache field holds only one
                            // callback, so a later call replaces it.
                            controller.callbackPending = true
                            InAppInstanceRegistry.getCache(sdkInstance).campaignsCallback =
                                selfHandledCallback

                            sdkInstance.logger.log {
                                "${controller.tag} getSelfHandledAvailableCampaign(): Attaching registered self handled callback for fresh fetch post Sync completion."
                            }
                        } else {
                            val taskHandler = sdkInstance.taskHandler
                            // The context is converted to the application context before it is
                            // stored in the new job.
                            val applicationContext = ExceptionMapper.toApplicationContext(context)
                            // Runs branch 16 as a separate queued job rather than inline, with the
                            // same SDK instance and callback.
                            taskHandler.execute(
                                Job(
                                    "INAPP_GET_SELF_HANDLED_CAMPAIGNS_TASK",
                                    true,
                                    TaskRunnable(
                                        applicationContext,
                                        sdkInstance,
                                        selfHandledCallback,
                                        16,
                                    ),
                                ),
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // The exception is passed to the callback as a failure, so the caller still
                    // gets an answer when a step throws.
                    sdkInstance.logger.log { "${controller.tag} getSelfHandledAvailableCampaign(): " }
                    InAppUtils.notifySelfHandledListFailure(sdkInstance, e, selfHandledCallback)
                }
            }
            20 -> {
                val context = primary as Context
                val pushNavigationHandler = secondary as PushNavigationHandler
                val sampleCampaign = tertiary as NortaVanCampaignData
                val sdkInstance = pushNavigationHandler.sdkInstance
                val campaignId = sampleCampaign.campaignId
                // Only queues a ShowInAppTask for the test campaign's id on the SDK task handler.
                // No other work happens in this branch.
                sdkInstance.taskHandler.execute(
                    Job(
                        "INAPP_SHOW_TEST_INAPP_TASK",
                        true,
                        ShowInAppTask(
                            context,
                            sdkInstance,
                            campaignId,
                            1,
                        ),
                    ),
                )
            }
            // Handles a trigger evaluation failure. Only SECONDARY_PATH_EXPIRED does any work;
            // every other reason is just logged.
            21 -> {
                val reason = primary as CampaignFailureReason
                val handler = secondary as TriggeredInAppHandler
                val sdkInstance = handler.sdkInstance
                val validatedMetas = tertiary as Set<CampaignMeta>
                try {
                    when (reason) {
                        CampaignFailureReason.SECONDARY_PATH_EXPIRED -> {
                            // Status is updated for all validated metas first, then stats are
                            // written for the handler's campaign id. Both calls look up the
                            // delivery logger from the registry.
                            InAppInstanceRegistry.getDeliveryLogger(sdkInstance)
                                .updateStatus(
                                    handler.toCampaigns(validatedMetas),
                                    EvaluationStatusCode.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED,
                                )
                            InAppInstanceRegistry.getDeliveryLogger(sdkInstance)
                                .writeStats(handler.campaignId)
                        }
                        else -> sdkInstance.logger.log {
                            "${handler.tag} onFailure(): Failure reason not handled"
                        }
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e) { "${handler.tag} onFailure(): " }
                }
            }
            // The helper reads its own slots as a click tracker, a Context and intent meta data.
            22 -> fetchAndStorePayload()
            // Branches 23 and 24 each pass a renderer, a latch and a listener. Branch 23 takes a
            // frame listener and branch 24 a render listener.
            23 -> EglRenderer.f(
                primary as EglRenderer,
                secondary as CountDownLatch,
                tertiary as EglRenderer.FrameListener,
            )
            24 -> EglRenderer.b(
                primary as EglRenderer,
                secondary as CountDownLatch,
                tertiary as EglRenderer.RenderListener,
            )
            // Passes the renderer, an I420 buffer and the frame that buffer belongs to.
            25 -> VideoFileRenderer.d(
                primary as VideoFileRenderer,
                secondary as VideoFrame.I420Buffer,
                tertiary as VideoFrame,
            )
            // Delivers a Retrofit response on the delegate's behalf and checks cancellation at
            // delivery time. If the wrapped call has been canceled by then, the callback gets
            // onFailure with IOException("Canceled") instead of the response.
            26 -> {
                val forwarder = primary as DelegatingCallback<*>
                val callback = secondary as Callback<Any?>
                val response = tertiary as Response<Any?>
                // The Call given to the callback is the one the DelegatingCallback wraps, not a
                // new one.
                val call = forwarder.target as Call<Any?>
                if (!call.isCanceled()) {
                    callback.onResponse(call, response)
                } else {
                    callback.onFailure(call, IOException("Canceled"))
                }
            }
            // The failure counterpart of branch 26. The throwable is passed on as is, with no
            // cancellation check.
            27 -> {
                val forwarder = primary as DelegatingCallback<*>
                val callback = secondary as Callback<Any?>
                val throwable = tertiary as Throwable
                callback.onFailure(forwarder.target as Call<Any?>, throwable)
            }
            // Creates the audio switch on first use and starts it once; see initAudioSwitch below.
            28 -> initAudioSwitch()
            else -> {
                // Reached by every id without its own branch. It stops audio recording on the
                // current thread and reports back through the main Handler of the controller in
                // secondary.
                val audioModule = primary as JavaAudioDeviceModule
                val mainHandler = (secondary as AudioRecordController).mainHandler
                val result = tertiary as MethodChannel.Result
                try {
                    // A MethodChannel result is expected on the platform thread, so both the
                    // success and the error reply are posted to the main handler instead of being
                    // sent from here.
                    audioModule.requestStopRecording()
                    mainHandler.post(a_2(4, result))
                } catch (throwable: Throwable) {
                    // Any throwable from stopping is posted along with the result, so the channel
                    // call still gets an answer.
                    mainHandler.post(ErrorResultTask(5, result, throwable))
                }
            }
        }
    }

    /**
     * Swaps the middle slots: second lands in tertiary and the TaskCompletionSource in secondary.
     * With (app, plugin, source, 0), run() sees primary = app, secondary = source and tertiary =
     * plugin, which matches the casts in branches 0 and 2.
     */
    constructor(
        first: Any?,
        second: Any?,
        source: TaskCompletionSource<*>,
        taskId: Int,
    ) : this(first, source, second, taskId)

    /**
     * Fixes the id to 12, so the three arguments are read as context, SDK components and event by
     * the campaign state update branch.
     */
    constructor(
        context: Context,
        sdkInstance: SdkComponents,
        event: Event,
    ) : this(context, sdkInstance, event, 12)

    /**
     * Pulls a campaign id from the intent's URI, stores a click record for it and then schedules a
     * sync. It stops early, with only a log line, when storage is blocked or the URI yields no id.
     * A disabled SDK is signalled by a throw, which the final catch logs, so nothing is stored or
     * synced in that case.
     */
    private fun fetchAndStorePayload() {
        val tracker = primary as BrileBexClickTracker
        val context = secondary as Context
        val meta = tertiary as IntentMetaData
        val sdkInstance = tracker.sdkInstance
        try {
            sdkInstance.logger.log {
                "${tracker.tag} fetchAndStorePayload() : Will try to fetch the campaign payload."
            }

            if (SdkFacade.getStorage(context, sdkInstance).state.isBlocked()) {
                sdkInstance.logger.log {
                    "${tracker.tag} fetchAndStorePayload() : Storage blocked, no need to make payload call"
                }
                return
            }

            // A null here means no id was found in the URI, and the work ends without storing
            // anything.
            val campaignId = tracker.extractMoeqParam(meta.intentUri)
            if (campaignId == null) {
                sdkInstance.logger.log {
                    "${tracker.tag} fetchAndStorePayload() : Campaign Id is not found, won't make payload call"
                }
                return
            }

            sdkInstance.logger.log {
                "${tracker.tag} fetchAndStorePayload() : Campaign Id is found, will perform the payload call for " +
                    "campaign id, $campaignId"
            }

            val repository = SdkFacade.getStorage(context, sdkInstance)
            // The record holds the campaign id, the current wall-clock time and a fresh random
            // UUID created for each call.
            val pushExperimentChangedState = BrileBexClickMeta(
                -1,
                campaignId,
                System.currentTimeMillis(),
                null,
                BrileBexClickMetaData(
                    java.util.UUID.randomUUID().toString(),
                ),
            )
            // The enabled check below uses the storage's own SDK instance, not the tracker's.
            val storageSdkInstance = repository.sdkInstance
            storageSdkInstance.logger.log {
                "${repository.tag} storing meta: $pushExperimentChangedState"
            }
            // Throwing here skips both the insert and the sync. The exception is logged like any
            // other failure below.
            if (!SdkStatus.isEnabled(storageSdkInstance)) {
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }
            // The insert completes before scheduleSync is called.
            repository.insertClickMeta(toEntity(pushExperimentChangedState))
            tracker.scheduleSync(context)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "${tracker.tag} fetchAndStorePayload() : " }
        }
    }

    /**
     * Creates the controller's audio switch on the first call and starts it the first time it is
     * not yet started. Once a switch exists, the config passed in later calls is not applied
     * again.
     */
    private fun initAudioSwitch() {
        val controller = primary as AudioSwitchController
        val config = secondary as AudioSwitchConfig
        val preferredDevices = (tertiary as PreferredDevices).devices
        // A local copy, so the creation branch below can assign a new switch and the start step
        // can use it without reading the controller field again.
        var audioSwitch = controller.audioSwitch
        if (audioSwitch == null) {
            val context = controller.context
            val audioFocusListener = b_2(1)
            // API 31 and above gets the focus-based switch, built with a device manager and a
            // callback handler bound to the main looper. Older versions get the basic switch. Both
            // receive the same focus listener and preferred devices.
            if (Build.VERSION.SDK_INT >= 31) {
                val switchLogger = AudioSwitchLogger(false, 9)
                val manager = context.getSystemService("audio") as AudioManager
                val deviceManager = AudioDeviceManager(context, switchLogger, manager, audioFocusListener)
                val handler = Handler(Looper.getMainLooper())
                val callbackHandler = DeviceCallbackHandler(manager, handler, switchLogger)
                audioSwitch = FocusAudioSwitch(
                    context,
                    audioFocusListener,
                    callbackHandler,
                    switchLogger,
                    preferredDevices,
                    deviceManager,
                    0,
                )
            } else {
                audioSwitch = BasicAudioSwitch(context, false, audioFocusListener, preferredDevices)
            }
            // The config is applied only here, when the switch is first created.
            AudioSwitchController.configure(audioSwitch, config)
            audioSwitch.l(DeviceChangeListener(20))
            // Stored on the controller so that later calls skip creation.
            controller.audioSwitch = audioSwitch
        }

        // The started flag is set only after both start calls return. A throw from either leaves
        // the controller marked not started, so the next call runs them again.
        if (!controller.isStarted) {
            audioSwitch.b()
            audioSwitch.j(preferredDevices)
            controller.isStarted = true
        }
    }
}
