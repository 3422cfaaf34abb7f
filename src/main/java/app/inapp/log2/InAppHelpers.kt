package app.inapp.log2

import android.app.Activity
import android.content.Context
import app.bundle.ExceptionMapper
import app.campaign2.CampaignData
import app.coreinstance.CoreInstanceRegistry
import app.device.DeviceStorage
import core.storage.LocalRepository
import core.sync.CrashReporter
import app.inapp2.InAppConfigMeta
import app.midavik.FrequencyStats
import app.pending.ResultEmitter
import app.sdk.SdkComponents
import callback.CampaignCallbackHolder
import com.android.billingclient.api.N_2
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import inapp.model.Campaign
import inapp.model.CampaignPayload
import inapp.model.SelfHandledPayload
import inapp.state.InAppState
import platform.executor.Job
import sessiondata.SessionTerminationData

/** The in-app module's helpers (InAppUtils.kt), in the object form the controller and its tasks call them in. */
internal object InAppUtils {
    fun getInAppRepository(sdkInstance: SdkComponents): InAppState = sdkInstance.getInAppRepository()

    /** The in-app module's state for [sdkInstance] (its repository), where the HTML in-apps' web settings are kept. */
    fun getModuleCache(sdkInstance: SdkComponents): InAppState = getInAppRepository(sdkInstance)

    fun toInAppConfigMeta(sdkInstance: SdkComponents, campaign: Campaign): InAppConfigMeta =
        campaign.toInAppConfigMeta(sdkInstance)

    fun createConfigMeta(sdkInstance: SdkComponents, campaign: Campaign): InAppConfigMeta = toInAppConfigMeta(sdkInstance, campaign)

    /** Tracks that [campaign] was dismissed on its own, by [source] (such as "auto_dismiss"). */
    fun trackEvent(context: Context, sdkInstance: SdkComponents, campaign: InAppConfigMeta, source: String) =
        trackAutoDismiss(context, sdkInstance, campaign, source)

    fun trackCampaignShown(context: Context, sdkInstance: SdkComponents, data: CampaignCallbackHolder): ResultEmitter =
        app.inapp.log2.trackCampaignShown(context, sdkInstance, data)

    fun syncUserActivityFrequency(context: Context, sdkInstance: SdkComponents, syncType: UserFrequencyCappingActivitySyncType) =
        app.inapp.log2.syncUserActivityFrequency(context, sdkInstance, syncType)

    fun createSessionTerminationTask(context: Context, sdkInstance: SdkComponents, data: SessionTerminationData): Job =
        app.inapp.log2.createSessionTerminationTask(context, sdkInstance, data)

    /** Shows [campaign] again on [activity] after its orientation changed; nothing without a campaign. */
    fun reRenderOnOrientationChange(activity: Activity, sdkInstance: SdkComponents, campaign: InAppConfigMeta?) {
        if (campaign != null) app.inapp.log2.reRenderOnOrientationChange(activity, sdkInstance, campaign)
    }

    /** Adds the counts of a shown campaign to this device's stored counts, for the last hour, for today and for the session. */
    fun updateLocalFrequencyData(context: Context, sdkInstance: SdkComponents, stats: FrequencyStats, now: Long) {
        val displayManager = InAppInstanceRegistry.getDisplayManager(context, sdkInstance)
        val updated = updateFrequencyData(
            sdkInstance,
            stats,
            displayManager.campaignCache.getDeviceLevelCappingData(),
            (CoreInstanceRegistry.getRepository(context, sdkInstance).localRepository.deviceStorage as DeviceStorage).getDeviceId(),
            getDateKey(),
            now,
        ) ?: return
        displayManager.storeDeviceFrequency(updated)
        displayManager.storeSessionFrequency((displayManager.getSessionFrequencyCappingData() ?: FrequencyStats()).merge(stats))
    }

    /** The new in-app context is stored already ([InAppState.inAppContext]): the cached campaigns bound to it show (p_2 kind 21). */
    fun onInAppContextUpdated(sdkInstance: SdkComponents) =
        androidx.media3.exoplayer.hls.p_2(InAppInstanceRegistry.getController(sdkInstance), 21).run()

    fun syncTestEvents(context: Context, sdkInstance: SdkComponents) {
        InAppInstanceRegistry.getDisplayManager(context, sdkInstance).syncNortaVanEvents(context)
    }

    fun uploadStats(context: Context, sdkInstance: SdkComponents) {
        InAppInstanceRegistry.getDisplayManager(context, sdkInstance).uploadStats(context)
    }

    fun canShowInApp(context: Context, sdkInstance: SdkComponents): Boolean =
        InAppInstanceRegistry.getDisplayManager(context, sdkInstance).isEnabled()

    /** Whether [orientation] (a Configuration orientation) is one the campaign allows. */
    fun isOrientationSupported(orientation: Int, supportedOrientations: Set<Int>): Boolean =
        supportedOrientations.contains(orientation)
}

/** Ends the test in-app session that [data] names. */
internal fun onSessionTerminate(context: Context, data: SessionTerminationData, sdkInstance: SdkComponents) {
    InAppInstanceRegistry.getViewHandler(sdkInstance).onSessionTerminated(context, data)
}

/** Adds a campaign's id, name and context attributes to the properties of an in-app event. */
internal fun N_2.addCampaignAttributes(campaignId: Any?, campaignName: String?, campaignContext: Any?) {
    a(campaignId, "campaign_id")
    a(campaignName, "campaign_name")
    if (campaignContext is CampaignData) {
        for ((key, value) in campaignContext.attributes) a(value, key.toString())
    }
}

/** The instance's local storage, as the in-app helpers reach it through its repository. */
internal val CrashReporter.localRepository: LocalRepository get() = repository

/** Where the local storage keeps this device's id. */
internal val LocalRepository.deviceStorage: Any get() = userStore

/** The id of the campaign's outermost native container; an HTML campaign has none ([android.view.View.NO_ID]). */
internal fun Campaign.extractContainer(): Int =
    if (this is CampaignPayload) primaryContainer.id else android.view.View.NO_ID

internal val SelfHandledPayload.containerId: Int get() = extractContainer()

/** A campaign's type ("NON_INTRUSIVE" for a nudge), which the payload carries as its template type. */
internal val Campaign.campaignType: String get() = templateType

/** The account an in-app belongs to ([app.utils.CoreUtils.getAccountMeta]), where the controller asks the mapper for it. */
internal fun ExceptionMapper.getAccountMeta(sdkInstance: SdkComponents) = app.utils.CoreUtils.getAccountMeta(sdkInstance)

/** The orientation [activity] is in now (a Configuration orientation). */
internal class CurrentOrientation(activity: Activity) {
    val orientation: Int = activity.resources.configuration.orientation
}
