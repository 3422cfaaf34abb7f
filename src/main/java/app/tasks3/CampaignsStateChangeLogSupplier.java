/*
 * Builds the log line for a campaign state change from a stored activity event and a type, so it
 * can be passed around as a LogMessageSupplier.
 */
package app.tasks3;

import app.activitystate.ActivityEvent;
import cache.InstanceCache;
import logging.LogMessageSupplier;

public final class CampaignsStateChangeLogSupplier implements LogMessageSupplier {
    public final ActivityEvent state;

    public final int type;

    public CampaignsStateChangeLogSupplier(CampaignEventHandler campaignEventHandler, ActivityEvent activityEvent, int i) {
        this.type = i;
        this.state = activityEvent;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int i = this.type;
        ActivityEvent activityEvent = this.state;
        // Type 0 yields the CREATED message and every other type yields the ON_NEW_INTENT message.
        // The event is appended by string concatenation, so a null event prints as "null".
        switch (i) {
            case 0:
                InstanceCache instanceCache = CampaignEventHandler.log;
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() -> CREATED : " + activityEvent;
            default:
                InstanceCache instanceCache2 = CampaignEventHandler.log;
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() -> ON_NEW_INTENT : " + activityEvent;
        }
    }
}
