package app.auth

import app.inapp.log2.CampaignManager
import app.inapp.log2.ConversationsListRenderingLambda
import app.inapp.log2.InAppController
import app.inapp.meta.CampaignCache
import app.logging.LogWriter
import app.sdk.SdkComponents
import app.tasks2.PushNotificationHandler
import com.android.billingclient.api.A_2
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl
import inapp.InAppManager
import inapp.state.InAppState

/**
 * Builds a part of an SDK instance, or a log text about it, chosen by kind: 1 its push
 * notification handler, 7 its logger, 8 its
 * task handler, 15 the in-app delivery logger, 16 the in-app controller, 17 the waiting in-app
 * campaigns, 18 the in-app state and 20 the in-apps' files; 4, 5, 10, 13 and 14 log the
 * registration of a state observer.
 */
class InstanceFactory(private val sdkInstance: SdkComponents, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> PushNotificationHandler(sdkInstance)
        4 -> "Core_ComponentFactory : registered the in-app state observer"
        5 -> "Core_ComponentFactory : registered the push state observer"
        7 -> LogWriter(InAppManager(null, sdkInstance, kind))
        8 -> TaskHandlerImpl(sdkInstance.logger, A_2(sdkInstance.instanceId))
        10 -> "Core_ComponentFactory : registered the trigger evaluator state observer"
        13 -> "Core_ComponentFactory : registered the campaigns state observer"
        14 -> "Core_ComponentFactory : registered the FCM state observer"
        15 -> ConversationsListRenderingLambda(sdkInstance)
        16 -> InAppController(sdkInstance)
        17 -> CampaignManager(sdkInstance)
        18 -> InAppState(sdkInstance)
        19 -> app.inapp.log.NortaVanEventProcessor(sdkInstance)
        20 -> CampaignCache(sdkInstance)
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
