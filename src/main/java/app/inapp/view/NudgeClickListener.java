/*
 * Runs a nudge's click actions and records the click. On each click it logs the action list, looks
 * up the current activity and executes every action in list order against the view and campaign
 * payload given at construction. It then tracks the click for that campaign. With no current
 * activity it logs and stops, so no action runs and no click is tracked.
 */
package app.inapp.view;

import app.sdk.SdkComponents;

import android.app.Activity;
import android.view.View;

import java.util.List;

import app.inapp.log2.InAppStateManager;
import app.inapp.log2.InAppUtilsKt;

import callback.CampaignCallbackHolder;

import inapp.action.Action2;

import inapp.model.CampaignPayload;

import handler.ActionHandler;

import logger.LoggerKt;

import messages.ActionsLogMessage;

public final class NudgeClickListener implements View.OnClickListener {
    public final SdkComponents sdkInstance;
    public final List campaigns;
    public final View view;
    public final CampaignPayload listener;

    public NudgeClickListener(SdkComponents sdkComponents, List list, View view, CampaignPayload campaignPayload) {
        this.sdkInstance = sdkComponents;
        this.campaigns = list;
        this.view = view;
        this.listener = campaignPayload;
    }

    @Override
    public final void onClick(View clickedView) {
        SdkComponents sdkComponents = this.sdkInstance;
        List<Action2> list = this.campaigns;
        // Actions target the stored view, not the clickedView passed to onClick.
        View targetView = this.view;
        CampaignPayload campaignPayload = this.listener;
        try {
            LoggerKt.log(sdkComponents.getDataController(), 0, null, new ActionsLogMessage(list, 3), 7);
            Activity currentActivityOrNull = InAppStateManager.getCurrentActivityOrNull();
            if (currentActivityOrNull == null) {
                LoggerKt.log(sdkComponents.getDataController(), 0, null, new ClickLogMessage(3), 7);
                return;
            }
            // A fresh ActionHandler is made on each click, bound to the activity current at that
            // moment.
            ActionHandler actionHandler = new ActionHandler(currentActivityOrNull, sdkComponents);
            // An empty list runs nothing but still reaches click tracking. An element that is not
            // an Action2 throws ClassCastException, which the catch below handles.
            for (Action2 action2 : list) {
                LoggerKt.log(sdkComponents.getDataController(), 0, null, new DispatchingThunk(action2, 0), 7);
                actionHandler.execute(targetView, action2, campaignPayload);
            }
            // The click is tracked once its actions have run (MOE_IN_APP_CLICKED, sent with the next data sync).
            InAppUtilsKt.trackCampaignClicked(currentActivityOrNull.getApplicationContext(), sdkComponents,
                    new CampaignCallbackHolder(campaignPayload.campaignId, campaignPayload.getCampaignName(), campaignPayload.getCampaignContext()), null);
        } catch (Throwable th) {
            // Any throwable from an action or from tracking is logged here. Actions already run
            // are not undone, and tracking is skipped when an action fails.
            LoggerKt.log(sdkComponents.getDataController(), 1, th, new ClickLogMessage(4), 4);
        }
    }
}
