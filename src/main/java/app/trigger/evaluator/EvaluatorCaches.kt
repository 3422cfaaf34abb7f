/*
 * Holds process-wide caches of trigger-evaluator components, each keyed by the SDK instance's app
 * id, and creates entries through the given factory lambdas. Only componentCache and moduleCache
 * have accessors in this object.
 */
package app.trigger.evaluator

import android.content.Context
import app.imagekey.InstanceCache
import app.sdk.SdkComponents
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import app.trigger.TriggeredCampaignStore
import app.tasks2.ComponentFactory

/**
 * Manages campaign evaluators across different Sdk instances
 */
internal object EvaluatorCaches {
    @JvmField
    val componentCache = InstanceCache<TriggeredCampaignStore>()
    val pathCache = InstanceCache<CampaignPathManager>()
    val moduleCache = InstanceCache<CampaignEvaluator>()

    fun getModuleInstance(
        context: Context,
        sdkInstance: SdkComponents,
        module: CampaignModule
    ): CampaignEvaluator {
        // The key is the app id alone, so module and context are used only inside the factory
        // lambda.
        return moduleCache.getOrCreate(
            key = sdkInstance.instanceConfig.appId,
            packageInitiator = { CampaignEvaluator(context, sdkInstance, module) }
        )
    }

    @JvmStatic
    fun getSdkComponent(
        context: Context,
        sdkInstance: SdkComponents
    ): TriggeredCampaignStore {
        // The factory result is cast to TriggeredCampaignStore; a result of any other type fails
        // with ClassCastException.
        return componentCache.getOrCreate(
            key = sdkInstance.instanceConfig.appId,
            packageInitiator = { ComponentFactory(context, sdkInstance, 7).invoke() as TriggeredCampaignStore }
        )
    }
}
