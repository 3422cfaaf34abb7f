/*
 * Builds cache debug text on demand that names only the module, with the cache operation chosen by
 * kind. Like the event-keyed supplier, it concatenates only when invoke runs.
 */
package app.trigger.evaluator;

import com.moengage.trigger.evaluator.internal.models.CampaignModule;

public final class CacheModuleLogSupplier implements functions.LogMessageSupplier {
    /**
     * 0 is pending-cache removal, 1 is the pending-campaign lookup, 2 is the path lookup, 3 is the
     * path-availability check, and any other value is cache deletion.
     */
    public final int kind;
    public final CampaignPathManager manager;
    public final CampaignModule module;

    public CacheModuleLogSupplier(CampaignPathManager manager, CampaignModule module, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Calling getClass fails fast with NullPointerException when the manager is null.
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager removePendingCache() : module = " + module;
            case 1:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getPendingCampaigns() : module = " + module;
            case 2:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager getCampaignPath() : module = " + module;
            case 3:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager isEvaluationPathAvailable() : module = " + module;
            default:
                manager.getClass();
                return "TriggerEvaluator_3.0.0_ModuleCacheManager deleteCache() : module = " + module;
        }
    }
}
