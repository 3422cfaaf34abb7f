/*
 * Registers the trigger-evaluator module with the SDK. It reports its name and version, and during
 * setup it registers a factory under the SDK instance's id in a shared instance cache. setup has
 * to run before anything looks that instance up in the cache.
 */
package app.trigger.evaluator;

import android.content.Context;

import app.models.serializers.ValueSupplier;
import app.sdk.ModuleInfo;
import app.sdk.SdkComponents;
import app.sdk2.ModuleInitializer;
import app.tasks2.ComponentFactory;
import cache.InstanceCache;
import logger.Logger2;

import java.util.List;

public final class TriggerEvaluatorModule implements ModuleInitializer {
    private static final String MODULE_NAME = "trigger-evaluator";
    private static final String MODULE_VERSION = "3.0.0";
    /**
     * This prefix starts every evaluator debug line in the log suppliers.
     */
    public static final String TAG = "TriggerEvaluator_3.0.0_Evaluator";

    @Override
    public final List getModuleInfo() {
        // The single module descriptor carries the name, the version and the boolean flag true.
        return com.bumptech.glide.c_2.H(new ModuleInfo(MODULE_NAME, MODULE_VERSION, true));
    }

    @Override
    public final void setup(Context context, SdkComponents sdkComponents) {
        // The cache is taken from the static field TriggerStateObserver.logger, whatever its name
        // suggests.
        InstanceCache instanceCache = TriggerStateObserver.logger;
        Logger2.logDetailed(sdkComponents.getDataController(), 0, null, null, new ValueSupplier(5), 7);
        // Registering under the instance id keeps each SDK instance's factory separate. A repeated
        // id goes to the same cache key.
        instanceCache.register(sdkComponents.instanceConfig.instanceId, new ComponentFactory(context, sdkComponents, 8));
    }
}
