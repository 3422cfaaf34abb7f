/*
 * Handles one activity event as a Runnable. It logs through the handler's SDK logger, then passes
 * the handler and the event to CampaignEventHandler.trackNotificationClick. The type only decides
 * which message the log supplier builds.
 */
package app.tasks3;

import app.activitystate.ActivityEvent;
import logger.Logger2;

public final class CampaignsStateRunnable implements Runnable {
    public final CampaignEventHandler observer;

    public final ActivityEvent state;

    public final int type;

    public CampaignsStateRunnable(CampaignEventHandler campaignEventHandler, ActivityEvent activityEvent, int i) {
        this.type = i;
        this.observer = campaignEventHandler;
        this.state = activityEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = type;
        CampaignEventHandler campaignEventHandler = observer;
        ActivityEvent activityEvent = state;
        // Both branches call trackNotificationClick with the same arguments. They differ only in
        // the type, 0 or 1, given to the supplier, so any type other than 0 behaves as 1.
        switch (i) {
            case 0:
                Logger2.log(campaignEventHandler.sdkInstance.getLogger(), 0, null, null, new CampaignsStateChangeLogSupplier(campaignEventHandler, activityEvent, 0), 7);
                CampaignEventHandler.trackNotificationClick(campaignEventHandler, activityEvent);
                return;
            default:
                Logger2.log(campaignEventHandler.sdkInstance.getLogger(), 0, null, null, new CampaignsStateChangeLogSupplier(campaignEventHandler, activityEvent, 1), 7);
                CampaignEventHandler.trackNotificationClick(campaignEventHandler, activityEvent);
                return;
        }
    }
}
