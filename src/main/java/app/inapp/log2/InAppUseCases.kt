package app.inapp.log2

import android.content.Context
import app.inapp2.NudgeConfigMeta
import app.nortavan.model.NortaVanEvent
import app.pending.ResultEmitter
import app.sdk.Event as TrackedEvent
import app.sdk.SdkComponents
import app.startup.LifecycleTask
import com.moengage.inapp.internal.model.enums.CampaignTriggerType
import com.moengage.inapp.internal.model.enums.StateUpdateType
import com.moengage.inapp.model.enums.InAppPosition
import display.Event
import display.NoActiveActivity
import inapp.campaign.AnalyticsService
import inapp.campaign.CampaignMeta
import inapp.model.Campaign
import inapp.model.SelfHandledCampaignPayload
import inapperror.InAppError
import io.flutter.plugins.firebase.core.TaskRunnable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The synced campaigns of [sdk] that can go on the current screen now: its orientation is one they allow. */
private fun showableCampaigns(sdk: SdkComponents): List<Campaign> {
    val activity = InAppStateManager.currentActivityOrNull()
    val orientation = activity?.let { CampaignUtils.getOrientation(it) }
    return InAppInstanceRegistry.getCampaignState(sdk).generalCampaigns.filter {
        orientation == null || it.supportedOrientations.isEmpty() || it.supportedOrientations.contains(orientation)
    }
}

/** The self-handled campaign that the screen's load selects, with its payload, to the callback (TaskRunnable kind 15). */
internal class ShowSelfHandledTaskUseCase(private val context: Context, private val sdk: SdkComponents) {
    fun execute(callback: BillingPurchaseWrapper) = TaskRunnable(context, sdk, callback, 15).run()
}

/** The self-handled campaigns with their payloads to the callback, once the meta sync is done (TaskRunnable kind 19). */
internal class FetchCampaignUseCase(private val context: Context, private val sdk: SdkComponents) {
    fun execute(callback: CampaignFetchCallback) = TaskRunnable(context, InAppInstanceRegistry.getController(sdk), callback, 19).run()
}

/** Records a campaign's new state ([StateUpdateType.SHOWN]: one more show, now) and the time an in-app was last shown. */
internal class UpdateCampaignStateTaskUseCase(
    private val context: Context,
    private val sdk: SdkComponents,
    private val type: StateUpdateType,
    private val campaignId: String,
) {
    fun execute() {
        val now = System.currentTimeMillis()
        val state = InAppInstanceRegistry.getCampaignState(sdk)
        val old = state.campaignStates[campaignId] as? AnalyticsService
        val states = HashMap(state.campaignStates)
        states[campaignId] = AnalyticsService((old?.showCount ?: 0L) + 1, now, old?.isClicked ?: false)
        state.campaignStates = java.util.Collections.synchronizedMap(states)
        InAppInstanceRegistry.getDisplayManager(context, sdk).store.preferences.putLong(LAST_SHOWN_TIME, now)
        sdk.logger.log { "InApp_UpdateCampaignStateTaskUseCase execute() : $campaignId $type" }
    }

    companion object {
        const val LAST_SHOWN_TIME = "inapp_last_in_app_shown_time"
    }
}

/** Shows a campaign whose display delay has passed: a self-handled one to its callback, any other on the screen. */
internal class ScheduleCampaignTaskUseCase(
    private val sdk: SdkComponents,
    private val context: Context,
    private val campaign: CampaignMeta,
    private val payload: Campaign,
    private val purchaseHolder: BillingPurchaseWrapper?,
    private val showReason: CampaignTriggerType,
    private val callback: ResultEmitter?,
) {
    fun execute() {
        sdk.logger.log { "InApp_ScheduleCampaignTaskUseCase execute() : ${campaign.campaignId}, $showReason" }
        InAppInstanceRegistry.getCampaignState(sdk).campaignsById.remove(payload.campaignId)
        if (payload is SelfHandledCampaignPayload && purchaseHolder != null) {
            CampaignUtils.notifyCallback(sdk, payload, null, purchaseHolder)
            return
        }
        InAppInstanceRegistry.getViewHandler(sdk).show(context, payload, callback)
    }
}

/** Keeps a test campaign's state change as an event of the test in-app session. */
internal class SaveTestEventTaskUseCase(
    private val context: Context,
    private val sdk: SdkComponents,
    private val testCampaignData: Event,
    private val type: StateUpdateType,
) {
    fun execute() {
        val campaignId = testCampaignData.callbackHolder.campaignId.toString()
        val event = NortaVanEvent("TEST_INAPP_" + type.name, CampaignUtils.getCurrentState(sdk))
        InAppInstanceRegistry.getActivityState(sdk)
            .addEvent(event.copy(attributes = JsonObject(mapOf("campaign_id" to JsonPrimitive(campaignId)))))
    }
}

/** Shows the first synced campaign that is neither a nudge nor self-handled on the current screen. */
internal class ShowInAppTaskUseCase(private val context: Context, private val sdk: SdkComponents, private val task: ResultEmitter) {
    fun execute() {
        val payload = showableCampaigns(sdk).firstOrNull {
            it !is SelfHandledCampaignPayload && InAppUtils.toInAppConfigMeta(sdk, it) !is NudgeConfigMeta
        }
        if (payload == null) {
            task.postFailure(InAppError("NO_ELIGIBLE_CAMPAIGN", "No in-app campaign to show on this screen", null))
            return
        }
        InAppInstanceRegistry.getViewHandler(sdk).show(context, payload, task)
    }
}

/** Shows the first synced nudge for [position] on the current screen. */
internal class ShowNudgeTaskUseCase(
    private val context: Context,
    private val sdk: SdkComponents,
    private val position: InAppPosition,
    private val callback: ResultEmitter,
) {
    fun execute() {
        val activityName = InAppStateManager.currentActivityName()
        if (activityName == null) {
            callback.postFailure(InAppError(NoActiveActivity, "No active activity found to show in-app", null))
            return
        }
        val payload = showableCampaigns(sdk).firstOrNull {
            val meta = InAppUtils.toInAppConfigMeta(sdk, it)
            meta is NudgeConfigMeta && meta.position == position
        }
        if (payload == null) {
            callback.postFailure(InAppError("NO_ELIGIBLE_CAMPAIGN", "No nudge to show at $position", null))
            return
        }
        // The display checks refuse a taken position; adding the view takes it (ShowInAppOnScreen).
        InAppInstanceRegistry.getViewHandler(sdk).show(context, payload, callback)
    }
}

/** A new session looks for the campaigns that its start triggers (the session-start job). */
internal class ShowOnSessionChangeTaskUseCase(private val context: Context, private val sdk: SdkComponents) {
    fun execute() = LifecycleTask(sdk, context, 3).run()
}

/** Hands each event of [eventMap] (its name and attributes) to the trigger evaluator. */
internal class ShowTriggerBasedTaskUseCase(
    private val context: Context,
    private val sdk: SdkComponents,
    private val eventMap: LinkedHashMap<String, Any>,
) {
    fun execute() {
        val handler = InAppInstanceRegistry.getSdkContext(context, sdk)
        for ((name, attributes) in eventMap) {
            @Suppress("UNCHECKED_CAST")
            handler.evaluateTriggerEvent(TrackedEvent(name, attributes as? Map<String, Any?> ?: emptyMap()))
        }
    }
}
