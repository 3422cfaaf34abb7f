package app.inapp.log2

import android.app.Activity
import app.bundle.ExceptionMapper
import app.nortavan.model.CurrentState
import app.sdk.SdkComponents
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import com.moengage.trigger.evaluator.internal.models.CampaignFailureReason
import android.content.Context
import app.midavik.FrequencyCapping
import app.midavik.FrequencyCappingEvaluationStatus
import app.midavik.FrequencyStats
import app.midavik.MidaVikSettings
import app.tasks2.ClickHandler
import com.moengage.inapp.internal.model.enums.EvaluationStatusCode
import com.moengage.inapp.internal.model.frequencycapping.FrequencyDataStatsType
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import inapp.campaign.AnalyticsService
import inapp.campaign.CampaignMeta
import inapp.campaign.InAppCampaign
import inapp.model.DisplayTiming
import inapp.model.SelfHandledCampaignPayload

/** Helpers of the in-app module's campaigns and the callbacks waiting on them. */
object CampaignUtils {
    /** The screen the user is on and the in-app context set for the instance, as test in-app events carry them. */
    internal fun getCurrentState(sdkInstance: SdkComponents): CurrentState =
        CurrentState(
            InAppStateManager.getCurrentActivityName() ?: "",
            InAppInstanceRegistry.getCampaignState(sdkInstance).inAppContext,
        )

    fun getOrientation(activity: Activity): Int = activity.resources.configuration.orientation

    /** Tells a waiting self-handled in-app callback, on the main thread, that there is none to show. */
    fun notifyFailure(sdkInstance: SdkComponents, callback: BillingPurchaseWrapper, error: Throwable) {
        sdkInstance.logger.log(1, error) { "InApp_CampaignUtils notifyFailure() : " }
        ExceptionMapper.runOnMainThread { callback.onSelfHandledAvailable(null) }
    }

    /** Hands a self-handled in-app's data (none when null) to its callback on the main thread. */
    fun notifyCallback(sdkInstance: SdkComponents, data: Any?, error: Throwable?, callback: BillingPurchaseWrapper) {
        sdkInstance.logger.log { "InApp_CampaignUtils notifyCallback() : $data, $error" }
        ExceptionMapper.runOnMainThread { callback.onSelfHandledAvailable(data) }
    }

    /** Hands fetched campaigns (or the error) to their callback on the main thread. */
    fun notifyResult(sdkInstance: SdkComponents, campaigns: List<Any?>, error: Throwable?, callback: CampaignFetchCallback) {
        sdkInstance.logger.log { "InApp_CampaignUtils notifyResult() : ${campaigns.size} campaigns, $error" }
        ExceptionMapper.runOnMainThread { callback.onCampaignsAvailable(campaigns, error) }
    }

    /** Ends a dismissed non-intrusive in-app's processing on the screen [activityName]. */
    fun handleDismiss(sdkInstance: SdkComponents, meta: app.inapp2.InAppConfigMeta, activityName: String) {
        sdkInstance.logger.log { "InApp_CampaignUtils handleDismiss() : ${meta.campaignId} on $activityName" }
        InAppStateManager.removeProcessingCampaign(meta.campaignId)
    }

    /** Records in the delivery logger that the trigger evaluator failed a campaign, for [reason]. */
    fun onCampaignFailure(campaignId: String, moduleContext: ModuleContext, reason: CampaignFailureReason) {
        InAppInstanceRegistry.getDeliveryLogger(moduleContext.sdkInstance).trackCampaignStatus(campaignId, reason.name)
    }

    /** The screen and in-app context that an activity's launch event carries. */
    internal fun buildActivityData(sdkInstance: SdkComponents): CurrentState = getCurrentState(sdkInstance)

    fun isInAppEnabled(context: Context, sdkInstance: SdkComponents): Boolean =
        InAppInstanceRegistry.getDisplayManager(context, sdkInstance).isEnabled()

    /** A session started: the in-app module's session is active until the app goes to the background. */
    fun updateSessionState(context: Context, sdkInstance: SdkComponents) {
        InAppInstanceRegistry.getCampaignState(sdkInstance).isSessionActive = true
    }

    /**
     * The campaign of highest priority among [campaigns] that [type] may show now: not expired, one
     * that waits for no event (a session start triggers none), on the current screen and in-app
     * context where its rules name any, within its frequency capping (count and delay since it was
     * last shown, as the in-app state has them) and past the global delay since the last in-app unless it ignores it.
     */
    internal fun selectCampaign(
        context: Context,
        sdkInstance: SdkComponents,
        triggerContext: DisplayTiming,
        campaigns: List<InAppCampaign>,
        type: CampaignTriggerType,
    ): InAppCampaign? {
        val now = triggerContext.currentTime
        val globalDelayPassed = triggerContext.lastShownTime + triggerContext.globalDelay * 1000 <= now
        val screen = InAppStateManager.currentActivityName()
        val inAppState = InAppInstanceRegistry.getCampaignState(sdkInstance)
        val inAppContext = inAppState.inAppContext
        val deviceCaps = InAppInstanceRegistry.getDisplayManager(context, sdkInstance).getDeviceSettings()
        val deviceCounts = if (deviceCaps == null) emptyMap() else getFrequencyStats(context, sdkInstance)
        val showCounts = HashMap<String, FrequencyStats>()
        val selected = campaigns.filter { campaign ->
            val meta = campaign.campaignMeta
            val rules = meta.displayControl.rules
            val capping = meta.deliveryControl.frequencyCapping
            // A show on this device since the sync is counted in the in-app state's campaign states.
            val state = inAppState.campaignStates[meta.campaignId] as? AnalyticsService ?: campaign.campaignState
            meta.expiryTime > now &&
                (type != CampaignTriggerType.SESSION_START || meta.trigger == null) &&
                (rules.screenNames.isNullOrEmpty() || rules.screenNames.contains(screen)) &&
                (rules.context.isNullOrEmpty() || rules.context.any { it in inAppContext }) &&
                (capping.ignoreFc || capping.count <= 0 || state.showCount < capping.count) &&
                (capping.ignoreFc || state.lastShowTime + capping.delay * 1000 <= now) &&
                (capping.ignoreGlobalDelay || globalDelayPassed) &&
!InAppInstanceRegistry.getCampaignCache(sdkInstance).isBlockedByActivePushToInApp(campaign) &&
                (deviceCaps == null || capping.ignoreFc || withinDeviceCaps(sdkInstance, deviceCaps, deviceCounts, meta, type)?.also { showCounts[meta.campaignId] = it } != null)
        }.maxByOrNull { it.campaignMeta.deliveryControl.priority }
        // The counts that its show adds to the device's (InAppController.updateFrequencyData, once it shows).
        selected?.let { showCounts[it.campaignMeta.campaignId] }?.let { InAppInstanceRegistry.getController(sdkInstance).pendingNudges[selected.campaignMeta.campaignId] = it }
        return selected
    }

    /**
     * Whether a campaign ([meta]) shown by [type] stays within the device-level caps [caps] (all
     * campaigns, its trigger's kind, its tags), each counted over its window in [counts]
     * (getFrequencyStats): the counts that its show adds (the evaluator's passed checks,
     * EvaluatorLogMessage 12 to 17), or null when one cap is reached, which the delivery logger
     * records (FREQUENCY_CAPPING).
     */
    private fun withinDeviceCaps(
        sdkInstance: SdkComponents,
        caps: MidaVikSettings,
        counts: Map<FrequencyDataStatsType, FrequencyStats>,
        meta: CampaignMeta,
        type: CampaignTriggerType,
    ): FrequencyStats? {
        val evaluator = ClickHandler(sdkInstance)
        var added = FrequencyStats()
        fun check(cap: FrequencyCapping?, count: (FrequencyStats) -> Int, passed: Int): Boolean {
            val window = when (cap?.timeUnit) {
                TimeUnit.HOUR -> FrequencyDataStatsType.LAST_HOUR
                TimeUnit.SESSION -> FrequencyDataStatsType.LAST_SESSION
                else -> FrequencyDataStatsType.TODAY
            }
            if (cap != null && count(counts[window] ?: FrequencyStats()) >= cap.count) {
                sdkInstance.logger.log { "InApp_CampaignUtils withinDeviceCaps() : ${meta.campaignId} reached $cap" }
                InAppInstanceRegistry.getDeliveryLogger(sdkInstance).updateStatus(meta.campaignId, EvaluationStatusCode.FREQUENCY_CAPPING)
                return false
            }
            val status = EvaluatorLogMessage(evaluator, passed).invoke() as FrequencyCappingEvaluationStatus
            added = added.merge(status.frequencyData ?: FrequencyStats())
            return true
        }
        val allTags = caps.allTags?.tags.orEmpty()
        val anyTags = caps.anyTags?.tags.orEmpty()
        val withinAll = check(caps.allCampaigns, { it.allCampaigns }, 12) && when (type) {
            CampaignTriggerType.SESSION_START -> check(caps.sessionStart, { it.sessionStart }, 16)
            CampaignTriggerType.SCREEN_LOAD -> check(caps.screenLoad, { it.screenLoad }, 14)
            CampaignTriggerType.CUSTOM_EVENT -> check(caps.customEvent, { it.customEvent }, 17)
            else -> true
        } && (allTags.isEmpty() || !meta.tags.containsAll(allTags) || check(caps.allTags, { it.allTags }, 15)) &&
            (anyTags.isEmpty() || meta.tags.none { it in anyTags } || check(caps.anyTags, { it.anyTags }, 13))
        return if (withinAll) added else null
    }

    /** A campaign with a display delay is scheduled, not shown at once. */
    internal fun shouldRenderInline(campaign: InAppCampaign): Boolean = campaign.campaignMeta.displayControl.delay > 0

    /** Hands a self-handled campaign's payload to the app's callback, when one is set. */
    internal fun notifySelfHandled(
        sdkInstance: SdkComponents,
        payload: SelfHandledCampaignPayload,
        campaign: InAppCampaign,
        callback: BillingPurchaseWrapper?,
    ) {
        if (callback == null) {
            sdkInstance.logger.log { "InApp_CampaignUtils notifySelfHandled() : no listener for ${campaign.campaignMeta.campaignId}" }
            return
        }
        notifyCallback(sdkInstance, payload, null, callback)
    }

    /** A session sync is due while the delivery logger holds statuses that were not sent. */
    fun isSessionSyncRequired(context: Context, sdkInstance: SdkComponents): Boolean =
        InAppInstanceRegistry.getDeliveryLogger(sdkInstance).statuses.isNotEmpty()

    /** Whether the image loader that caches the in-apps' images is in the app. */
    fun canUseImageCache(): Boolean = try {
        Class.forName("com.bumptech.glide.Glide")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
