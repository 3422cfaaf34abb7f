/*
 * Runs one of several SDK lifecycle jobs on whatever thread executes it, choosing the job from the
 * integer taskId given at construction. Index 0 schedules an app-background report sync, 1 tracks
 * an activity launch, 2 hands off a crash report, 3 picks and shows a session-start campaign, 4
 * processes stored in-app data, 5 runs a session sync, and any other value does app-open work.
 * Each branch looks up its per-instance state through InAppInstanceRegistry keyed by sdkInstance,
 * so the task holds nothing beyond its three constructor values. Branches 1, 3, 5 and the default
 * catch every Throwable and log it, while 0, 2 and 4 let failures reach the caller of run.
 */
package app.startup

import android.content.Context
import cache.AssetCleaner
import inapp.campaign.InAppCampaign
import com.bumptech.glide.Glide
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.inapp.internal.model.SyncType
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import components.InAppComponents
import app.sdk2.CrashReporterFactory
import dialog.DialogLogMessage
import app.media.SdkFacade
import app.inapp.log2.BillingPurchaseWrapper
import app.inapp.log2.CampaignController
import inapp.CampaignControllerLogMessage
import app.inapp.log2.CampaignLogMessage
import app.inapp.log2.CampaignUtils
import app.inapp.log2.InAppController
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.trackEvent
import app.inapp.log2.attach
import app.inapp.log2.campaigns
import app.inapp.log2.clearData
import app.inapp.log2.getTriggerContext
import app.inapp.log2.onSessionSync
import app.inapp.log2.process
import inapp.SessionLogMessage
import inapp.state.CampaignDataContainer as ViewBuilder
import app.module.LazyInitializer
import logger.SdkLogger
import inapp.model.Campaign as CampaignPayload
import inapp.model.SelfHandledCampaignPayload
import inapp.model.DisplayTiming as TriggerContext
import prefs.PreferenceStore
import app.sdk.SdkComponents
import app.nortavan.model.NortaVanEventTrackingData
import app.lambdas.ThunkInvoker

class LifecycleTask(
    val sdkInstance: SdkComponents,
    val context: Context,
    val taskId: Int
) : Runnable {

    /**
     * Secondary constructor with context first; it only reorders the arguments into the primary
     * constructor, so both forms build identical tasks.
     */
    constructor(context: Context, sdkInstance: SdkComponents, taskId: Int) : this(sdkInstance, context, taskId)

    override fun run() {
        when (taskId) {
            0 -> {
                // Passes the application context rather than the given one, with the
                // APP_BACKGROUND trigger point and false as the last flag, whereas StartupTask
                // index 0 calls the same method with true.
                SyncHandler.scheduleSync(
                    context.applicationContext,
                    sdkInstance,
                    ReportSyncTriggerPoint.APP_BACKGROUND,
                    false
                )
            } // end of LifecycleTask Index 0

            1 -> {
                try {
                    // A display manager is attached to the campaign state only while the view
                    // handler's initialization is unfinished, so launches after setup skip this
                    // step.
                    if (!InAppInstanceRegistry.getViewHandler(sdkInstance).initialization.isComplete()) {
                        SdkLogger.print(sdkInstance.logger, 0, null, LazyInitializer(5), 7)
                        val viewBuilder: ViewBuilder = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
                        InAppInstanceRegistry.getCampaignState(sdkInstance).attach(viewBuilder)
                    }
                    SdkLogger.print(sdkInstance.logger, 0, null, LazyInitializer(6), 7)
                    // The event data is built and logged before the meta check, so a launch is
                    // logged even when it is not tracked.
                    val eventData = NortaVanEventTrackingData("ACTIVITY_LAUNCHED", CampaignUtils.buildActivityData(sdkInstance))
                    SdkLogger.print(sdkInstance.logger, 0, null, ThunkInvoker(eventData, 11), 7)
                    // Without nortaVanMeta the event is only logged; tracking happens only once
                    // that meta is present.
                    if (InAppInstanceRegistry.getCampaignState(sdkInstance).nortaVanMeta == null) {
                        SdkLogger.print(sdkInstance.logger, 0, null, LazyInitializer(3), 7)
                    } else {
                        InAppInstanceRegistry.getActivityState(sdkInstance).trackEvent(eventData)
                    }
                } catch (th: Throwable) {
                    SdkFacade.log(1, th, null, LazyInitializer(7), 4)
                }
            } // end of Index 1

            2 -> {
                CrashReporterFactory.getRepository(context, sdkInstance).handleCrashReport()
            } // end of LifecycleTask Index 2

            3 -> {
                // This helper feeds the log messages and supplies the payload fetch, view builder
                // and controller used throughout this branch.
                val components = InAppComponents(context, sdkInstance, 25)
                try {
                    SdkLogger.print(sdkInstance.logger, 0, null, CampaignLogMessage(components, 1), 7)
                    // When in-app is disabled nothing else runs, not even the session state
                    // update.
                    if (CampaignUtils.isInAppEnabled(context, sdkInstance)) {
                        CampaignUtils.updateSessionState(context, sdkInstance)
                        val triggerContext: TriggerContext =
                            (components.viewBuilder as ViewBuilder).localRepository.getTriggerContext()
                        val campaigns = InAppInstanceRegistry.getCampaignState(sdkInstance).campaigns
                        val type = CampaignTriggerType.SESSION_START
                        // Unchecked cast: the campaign list is taken to hold InAppCampaign
                        // elements, and a wrong element type would surface as a ClassCastException
                        // caught by the handler at the end of this branch.
                        @Suppress("UNCHECKED_CAST")
                        val campaign: InAppCampaign? = CampaignUtils.selectCampaign(
                            context,
                            sdkInstance,
                            triggerContext,
                            campaigns as List<InAppCampaign>,
                            type
                        )
                        // No campaign matched the SESSION_START trigger for this context, so the
                        // branch logs and ends.
                        if (campaign == null) {
                            SdkLogger.print(sdkInstance.logger, 1, null, CampaignLogMessage(components, 2), 6)
                        } else {
                            SdkLogger.print(sdkInstance.logger, 0, null, CampaignControllerLogMessage(components, campaign, 0), 7)
                            // The resolved payload may be null, in which case the branch ends
                            // after logging.
                            val payload = components.fetchPayload(campaign, null).resolve() as CampaignPayload?
                            if (payload == null) {
                                SdkLogger.print(sdkInstance.logger, 1, null, CampaignLogMessage(components, 3), 6)
                            } else {
                                // Billing data from the instance cache is wrapped only when
                                // present; otherwise null is passed on to whichever render path
                                // runs.
                                val billingData: com.android.billingclient.api.s_2? = InAppInstanceRegistry.getCache(sdkInstance).billingWrapper
                                val wrapper: BillingPurchaseWrapper? = if (billingData != null) {
                                    BillingPurchaseWrapper(billingData)
                                } else {
                                    null
                                }
                                // Three render paths are checked in order: inline campaigns go to
                                // the view handler, then SELF_HANDLED templates are handed to the
                                // app, and anything else is built and shown by the controller's
                                // view handler. An inline campaign is therefore never treated as
                                // self-handled, even when its template type is SELF_HANDLED.
                                if (CampaignUtils.shouldRenderInline(campaign)) {
                                    SdkLogger.print(sdkInstance.logger, 0, null, CampaignLogMessage(components, 4), 7)
                                    InAppInstanceRegistry.getViewHandler(sdkInstance)
                                        .showCampaign(context, campaign, payload, wrapper, type, null)
                                } else if (payload.templateType == "SELF_HANDLED") {
                                    SdkLogger.print(sdkInstance.logger, 0, null, CampaignLogMessage(components, 5), 7)
                                    // The cast requires every SELF_HANDLED payload to be a
                                    // SelfHandledCampaignPayload; if it is not, the
                                    // ClassCastException is caught and logged below.
                                    CampaignUtils.notifySelfHandled(
                                        sdkInstance,
                                        payload as SelfHandledCampaignPayload,
                                        campaign,
                                        wrapper
                                    )
                                } else {
                                    SdkLogger.print(sdkInstance.logger, 0, null, CampaignLogMessage(components, 6), 7)
                                    (components.controller as InAppController).viewHandler
                                        .buildAndShow(context, campaign, payload, type, null)
                                }
                            }
                        }
                    }
                } catch (th: Throwable) {
                    SdkLogger.print(sdkInstance.logger, 1, th, CampaignLogMessage(components, 7), 4)
                }
            }

            4 -> {
                InAppInstanceRegistry.getStorage(sdkInstance).process(context)
            } // end of LifecycleTask Index 4

            5 -> {
                // Every call in this branch, including the error log, uses the sdkInstance held by
                // the delivery logger, not this task's own.
                val controller: CampaignController = InAppInstanceRegistry.getDeliveryLogger(sdkInstance)
                val controllerInstance: SdkComponents = controller.sdkInstance
                try {
                    val viewBuilder: ViewBuilder = InAppInstanceRegistry.getDisplayManager(context, controllerInstance)
                    // The display manager's data is cleared only after the session sync returns,
                    // so a sync that throws leaves that data in place.
                    if (CampaignUtils.isSessionSyncRequired(context, controllerInstance)) {
                        controller.onSessionSync(context)
                        viewBuilder.clearData()
                    }
                } catch (th: Throwable) {
                    SdkLogger.print(controllerInstance.logger, 1, th, SessionLogMessage(controller, 5), 4)
                }
            } // end of LifecycleTask Index 5

            else -> {
                // The view builder taken from this helper carries the local repository whose
                // preference store holds the deletion window.
                val v = AssetCleaner(context, sdkInstance, 17)
                val b1 = v.viewBuilder as ViewBuilder
                try {
                    SdkLogger.print(sdkInstance.logger, 0, null, DialogLogMessage(0, v), 7)
                    // Inner try: a failure while preparing Glide is logged and the rest of the
                    // app-open work still runs.
                    try {
                        if (CampaignUtils.canUseImageCache()) {
                            SdkLogger.print(sdkInstance.logger, 0, null, DialogLogMessage(2, v), 7)
                            // Called only for its side effect of initializing the Glide singleton;
                            // the returned instance is not used.
                            Glide.get(context.applicationContext)
                        }
                    } catch (th: Throwable) {
                        SdkLogger.print(sdkInstance.logger, 1, th, DialogLogMessage(3, v), 4)
                    }

                    val currentTimeMillis: Long = System.currentTimeMillis()
                    // HTML assets are deleted at most once per window. The window is the stored
                    // time plus 900 seconds, compared in milliseconds. For
                    // example, a stored 1,000,000 allows the next deletion only once now exceeds
                    // 1,900,000. A missing key reads as 0, so the first run deletes.
                    if ((b1.localRepository.store as PreferenceStore).preferences.getLong(
                            "inapp_html_assets_delete_time", 0L
                        ) + 900L * 1000L < currentTimeMillis
                    ) {
                        // The timestamp is written after the deletion, so if deleteHtmlAssets
                        // throws, the outer catch skips the write and the next run tries again.
                        v.deleteHtmlAssets()
                        (b1.localRepository.store as PreferenceStore).preferences
                            .putLong("inapp_html_assets_delete_time", currentTimeMillis)
                    }
                    // The app-open call and the APP_OPEN meta sync run on every default-branch
                    // call whether or not assets were deleted; an earlier exception skips both.
                    InAppInstanceRegistry.getViewHandler(sdkInstance).onAppOpen(context)
                    InAppInstanceRegistry.getViewHandler(sdkInstance).syncMeta(
                        v.context as Context,
                        SyncType.APP_OPEN,
                        null
                    )
                } catch (th2: Throwable) {
                    SdkLogger.print(sdkInstance.logger, 1, th2, DialogLogMessage(1, v), 4)
                }
            }
        } // end of lifecycle when
    } // end fun of lifecycle run

} // end class of lifeCycle
