/*
 * Handles a platform back-invoked callback for a displayed in-app view. It logs the campaign,
 * removes the callback from the view through the attach listener, then passes the press with the
 * stored context, SDK components, view and campaign to ReportManager.handleBackPress. All inputs
 * are fixed at construction, so each handler serves one view and campaign.
 */
package app.inapp.view;

import app.sdk.SdkComponents;

import android.content.Context;
import android.view.View;
import android.window.OnBackInvokedCallback;

import app.inapp.log2.ViewLog;

import inapp.model.Campaign;

import logger.LoggerKt;

import app.types.ReportManager;

public final class BackInvokedHandler implements OnBackInvokedCallback {
    public final SdkComponents sdkInstance;
    public final BackDispatchAttachListener viewEngine;
    public final View view;
    public final Context context;
    public final Campaign payload;

    public BackInvokedHandler(SdkComponents sdkComponents, BackDispatchAttachListener backDispatchAttachListener, View view, Context context, Campaign campaign) {
        this.sdkInstance = sdkComponents;
        this.viewEngine = backDispatchAttachListener;
        this.view = view;
        this.context = context;
        this.payload = campaign;
    }

    public final void onBackInvoked() {
        SdkComponents sdkComponents = this.sdkInstance;
        Campaign campaign = this.payload;
        LoggerKt.log(sdkComponents.getDataController(), 0, null, new ViewLog(campaign, 12), 7);
        BackDispatchAttachListener engine = this.viewEngine;
        View inAppView = this.view;
        // Detaching comes before the press is handled, so the callback is already removed even if
        // handleBackPress throws.
        engine.detachBackCallback(inAppView);
        ReportManager.handleBackPress(this.context, sdkComponents, inAppView, campaign);
    }
}
