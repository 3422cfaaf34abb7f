package app.trigger.evaluator

import android.content.Context
import app.sdk.SdkComponents
import app.trigger.TriggeredCampaignStore
import cache.InstanceCache

/** Each SDK instance's triggered-campaign store, under the name the evaluator's Java tasks use ([EvaluatorCaches]). */
object RepositoryFactory {
    @JvmField
    val instanceCache = InstanceCache(0)

    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents): TriggeredCampaignStore =
        EvaluatorCaches.getSdkComponent(context, sdkInstance)
}
