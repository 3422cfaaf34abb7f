/*
 * Builds cache debug text on demand from a module and one string, which is an event name or a
 * campaign id depending on kind. The string is concatenated only when a logger calls invoke, so
 * building the supplier costs almost nothing.
 */
package app.trigger.evaluator;

import com.moengage.trigger.evaluator.internal.models.CampaignModule;

public final class CacheEventLogSupplier implements functions.LogMessageSupplier {
    /**
     * Chooses the message: 0 is the primary-event lookup, 1 is the secondary-event lookup, 2 is
     * cache removal, and any other value is the campaign-path lookup.
     */
    public final int kind;
    public final CampaignPathManager manager;
    public final CampaignModule module;
    public final String event;

    public CacheEventLogSupplier(CampaignPathManager pathManager, CampaignModule module, String campaignId, int kind) {
        this.kind = kind;
        this.manager = pathManager;
        this.module = module;
        this.event = campaignId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // getClass throws NullPointerException when manager is null, so a null manager
                // fails here and no text is returned; each branch repeats this check.
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignsForPrimaryEvent() : module = " + module + ", event = " + event;
            case 1:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignsForSecondaryEvent() : module = " + module + ", event = " + event;
            case 2:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager removeCampaignFromCache() : module = " + module + ", campaignId = " + event;
            default:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignPath() : module = " + module + ", campaignId = " + event;
        }
    }
}
