/*
 * Supplies a fixed log-message prefix for a campaign state handler, chosen by the integer type
 * given at construction.
 */
package app.tasks3;

import logging.LogMessageSupplier;

public final class CampaignsLogSupplier implements LogMessageSupplier {
    public final CampaignEventHandler observer;

    public final int type;

    public CampaignsLogSupplier(CampaignEventHandler observer, int i) {
        this.type = i;
        this.observer = observer;
    }

    @Override // logging.LogMessageSupplier
    public final Object invoke() {
        int i = type;
        // Type 0 gives the state-change prefix. Type 1 and every other value give a de-initialise
        // prefix, and the two differ only by the space before the colon.
        switch (i) {
            case 0:
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver onStateChange() : ";
            case 1:
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver deInitialiseModule(): ";
            default:
                return "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver deInitialiseModule() : ";
        }
    }
}
