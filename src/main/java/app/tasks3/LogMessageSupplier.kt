/*
 * Builds log message strings for campaign, push, in-app, link and plugin code as extension
 * functions, so each call site writes a one-line lambda. Most receivers only scope the function
 * and are not read. The exceptions are launchClickListener, which fires a link callback, and
 * logDecodeMessageSupplier, which decodes JSON. Others read receiver state such as IntRef.element,
 * configChangeMeta or campaignMeta. The functions return the text and do not log it themselves.
 */
package app.tasks3

import app.activitystate.ActivityEvent
import app.core.notifier.AppStateData
import app.midavik.MidaVikSettings
import app.inapp.log2.CampaignController
import app.inapp.log2.ComponentHolder
import app.campaign.CampaignError
import entities.ClickMetaEntity
import app.links.LinkData
import app.links.LinkRouter
import app.moengage.auth.AuthenticationErrorEvent
import app.serializers.JsonSource
import app.tasks2.ClickHandler
import handler.ActionHandler
import app.types.JsonUtils
import app.types.SimpleKind
import app.userstate.SessionEvent
import app.lifecycle.LifecycleEvent
import inapp.campaign.InAppCampaign
import app.events.GeneralEvent
import app.events.LogoutCompleteEvent
import app.pushevents.PushTokenEvent
import app.pushevents.PermissionEvent
import app.pushevents.PushEvent
import app.inappevents.InAppSelfHandledEvent
import app.plugin.model.InAppLifecycleEvent
import app.inappevents.InAppActionEvent
import androidx.lifecycle.b0_2
import app.plugin.PluginEventEmitter as EventEmitterImpl
import fcm.SdkStateReceiver
import fcm.SdkTrackingStateHandler
import format.parse.FieldSchema
import format.parse.remainingInput
import inapp.model.Campaign
import app.campaign.InAppMetaResponseData as CampaignsResponse
import inapp.model.InAppStat
import kotlin.jvm.internal.Ref
import android.app.Activity

/**
 * Three overloads chosen by argument type at compile time. Each yields the same prefix followed by
 * the event's toString.
 */
internal fun CampaignEventHandler.logStateChange(it: SessionEvent) = "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() : $it"

internal fun CampaignEventHandler.logStateChange(it: AppStateData) = "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() : $it"

internal fun CampaignEventHandler.logStateChange(it: ActivityEvent) = "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() : $it"

/**
 * The AppState and plain variants differ only in text, so the two kinds of state change can be
 * told apart in logs.
 */
internal fun SdkTrackingStateHandler.logOnAppStateChanged(it: SessionEvent) = "FCM_9.2.0_FcmStateObserver AppState onStateChange() : data: $it"

internal fun SdkTrackingStateHandler.logOnStateChanged(data: LifecycleEvent) = "FCM_9.2.0_FcmStateObserver onStateChange(): data: $data"

internal fun SdkStateReceiver.logOnStateChanged(it: AppStateData) = "FCM_9.2.0_GlobalFcmStateObserver onStateChange() : $it"

/**
 * Returns nothing; it fires the router's link-click callback instead of building a message.
 */
internal fun LinkData.launchClickListener(linkRouter: LinkRouter) {
    // Goes on if at least one of the two URIs is non-null.
    if ((alternativeUri ?: uri) != null) {
        // Prefers uri over alternativeUri, so when both are set uri is passed. With uri null and
        // alternativeUri set, the alternative's string is passed. Nothing happens if onLinkClicked
        // is null.
        linkRouter.callbacks.onLinkClicked?.invoke((uri ?: alternativeUri).toString())
    }
}

/**
 * The receiver is unused here and in the emitter functions below; only the argument feeds the
 * text.
 */
internal fun EventEmitterImpl.logEmitGeneralEvent(event: GeneralEvent) = "MoEFlutter_EventEmitterImpl emit() : event: $event"

internal fun EventEmitterImpl.logEmitAuthenticationErrorEvent(event: AuthenticationErrorEvent) =
    "MoEFlutter_EventEmitterImpl emitAuthenticationErrorEvent() authentication error event: $event:"

internal fun EventEmitterImpl.logEmitPushTokenEvent(tokenEvent: PushTokenEvent) = "MoEFlutter_EventEmitterImpl emitPushTokenEvent() : tokenEvent: $tokenEvent"

internal fun EventEmitterImpl.logEmitLogoutCompleteEvent(logoutEvent: LogoutCompleteEvent) = "MoEFlutter_EventEmitterImpl emitLogoutCompleteEvent() logout complete event: $logoutEvent:"

internal fun EventEmitterImpl.logEmitInAppSelfHandledEvent(event: InAppSelfHandledEvent) = "MoEFlutter_EventEmitterImpl emitInAppSelfHandledEvent() : inAppSelfHandledEvent: ${event.campaign}"

internal fun EventEmitterImpl.logEmitInAppLifeCycleEvent(event: InAppLifecycleEvent) = "MoEFlutter_EventEmitterImpl emitInAppLifeCycleEvent() : inAppLifecycleEvent: $event"

internal fun EventEmitterImpl.logEmitPermissionEvent(event: PermissionEvent) = "MoEFlutter_EventEmitterImpl emitPermissionEvent() permission event: $event:"

internal fun EventEmitterImpl.logEmitPushEvent(pushEvent: PushEvent) = "MoEFlutter_EventEmitterImpl emitPushEvent() : pushEvent: $pushEvent"

internal fun EventEmitterImpl.logEmitInAppActionEvent(event: InAppActionEvent) = "MoEFlutter_EventEmitterImpl emitInAppActionEvent() : inAppActionEvent: ${event.action} , ${event.payload}"

/**
 * Here element holds how many consecutive digits were found. For element = 2, the text starts
 * "Only found 2 digits in a row", followed by what remainingInput gives for the schema.
 */
internal fun Ref.IntRef.logExceptionOnParsing(fieldSchema: FieldSchema) = "Only found $element digits in a row, but need to parse ${fieldSchema.remainingInput()}"

internal fun b0_2.logAddBrileBexClick(linkClickMeta: ClickMetaEntity) = "CAMPAIGNS_CORE_2.2.0_LocalRepositoryImpl addBrileBexClick(): $linkClickMeta"

internal fun b0_2.logSavePreviousUserIdentifiers(userIdentifierMap: Map<String, String>) = "CAMPAIGNS_CORE_2.2.0_LocalRepositoryImpl savePreviousUserIdentifiers(): $userIdentifierMap"

/**
 * Despite its name, this returns no message text. It parses the receiver string through
 * JsonUtils.parse with UNIT_KIND and an empty argument array. The result is whatever that call
 * returns.
 */
internal fun String.logDecodeMessageSupplier(decoder: JsonSource) =
    JsonUtils.parse(this, SimpleKind.UNIT_KIND, arrayOf()) {
        // The block hands decoding to decodeTypeAt on the supplied decoder.
        decoder.decodeTypeAt(this)
    }

internal fun ActionHandler.logWillBulkLog(error: CampaignError) = "InApp_11.2.0_CampaignResponseHandler handleCampaignsPayloadError() : will bulk log. Error: $error"

/**
 * Logs both the count and the whole campaign list after a line break, so the message grows with
 * the number of campaigns.
 */
internal fun ActionHandler.logProcessingCampaignsState(campaignsResponse: CampaignsResponse) = "InApp_11.2.0_CampaignResponseHandler handleFailedCampaigns() : processing campaigns server. Size: ${campaignsResponse.campaigns.size}, \ncampaigns: ${campaignsResponse.campaigns}"

internal fun ActionHandler.logUpdateCampaignStateForControlGroup(campaignId: String) = "InApp_11.2.0_CampaignResponseHandler updateCampaignStateForControlGroup() : Campaign: $campaignId"

internal fun ComponentHolder.logSaveLastInAppShownData(campaign: Campaign) = "InApp_11.2.0_ConfigurationChangeHandler saveLastInAppShownData() : Saving last in-app shown data: ${campaign.campaignId} ${campaign.status.name}"

/**
 * Reads configChangeMeta from the holder and the activity's current orientation as its raw
 * configuration int.
 */
internal fun ComponentHolder.logOnOrientationChange(activity: Activity) =
    "InApp_11.2.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Dismiss & Re-render InApp if required $configChangeMeta, ${activity.javaClass.name} - ${activity.resources.configuration.orientation}"

/**
 * Takes the campaign id from the receiver's campaignMeta and prints the higher-priority ids as the
 * list's toString.
 */
internal fun InAppCampaign.logHighPriorityCampaignsAvailableError(higherPriorityCampaigns: MutableList<String>) =
    "InApp_11.2.0_DeliveryLogger logHighPriorityCampaignsAvailableError() : Campaign-id: ${this.campaignMeta.campaignId}, reason: PRT_HIGH_PRT_CMP_AVL, higherPriorityCampaignIds: $higherPriorityCampaigns"

/**
 * Reports only the number of campaigns, not their ids.
 */
internal fun CampaignController.logSessionUnchangedFailure(nonDisplayedCampaigns: List<String>) =
    "InApp_11.2.0_DeliveryLogger logSessionUnchangedFailure() : logging session unchanged failures for ${nonDisplayedCampaigns.size} campaigns"

internal fun CampaignController.logRecordedV1Stats(stats: InAppStat) =
    "InApp_11.2.0_DeliveryLogger writeStatsToStorage() : Recorded v1 Stats: $stats"

/**
 * The stats map is printed as its toString, key to count.
 */
internal fun ClickHandler.logFrequencyCappingEvaluationStatus(stats: Map<String, Int>) =
    "InApp_11.2.0_Evaluator isCampaignEligibleForDisplay() : frequencyCappingEvaluationStatus: frequencyCappingEvaluationStatus currentFrequencyDataStats: $stats"

internal fun ClickHandler.logIsCampaignEligibleForFrequencyCapping(frequencyCaps: MidaVikSettings) = "InApp_11.2.0_Evaluator evaluateFrequencyCapping(): $frequencyCaps}"
