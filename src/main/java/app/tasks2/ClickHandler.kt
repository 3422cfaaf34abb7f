package app.tasks2

import android.content.Context
import android.os.Bundle
import app.analytics.SessionManager2
import app.dispatch3.DispatchingLambda
import app.pushbase.ClickLogMessage
import app.pushbase.ClickPersistenceLogMessage
import app.pushbase.MetadataDecoder
import app.pushbase.PushNavigationHandler
import app.sdk.ConsentRequest
import app.sdk.SdkComponents
import app.sdk2.SdkStateTask
import functions.LogMessageSupplier
import logging.log
import storage.CampaignData

/**
 * The instance's compliance helper: applies the SDK status that the app asks for. Made with a
 * holder, it is also the pair (holder, instance) that the campaign storage sends its requests with.
 */
class ClickHandler(val holder: Any?, @JvmField val sdkInstance: SdkComponents) : app.exchange.ActionHandler(holder, sdkInstance) {
    constructor(sdkInstance: SdkComponents) : this(null, sdkInstance)

    /** [sdkInstance] under the name the push module's Java log lines read. */
    @JvmField
    val sdkComponents: SdkComponents = sdkInstance

    /** The push module's click and logout steps of the instance ([kind] tells its callers apart). */
    constructor(sdkInstance: SdkComponents, @Suppress("UNUSED_PARAMETER") kind: Int) : this(null, sdkInstance)

    /** A notification's click: the instance's current session takes the campaign attributes of its [extras]. */
    fun processClick(extras: Bundle) {
        val sessionManager = SessionManager2.sessionHolder.getOrCreate(sdkInstance.instanceConfig.instanceId) { null } as SessionManager2?
        sessionManager?.onNotificationClicked(PushNavigationHandler(sdkInstance).extractAttributesFromBundle(extras))
    }

    /** After a notification's click its notification leaves the drawer, unless the campaign is persistent. */
    fun dismissNotificationAfterClick(context: Context, extras: Bundle) {
        try {
            val campaign = MetadataDecoder.decodeCampaign(extras, sdkInstance) as? CampaignData ?: return
            sdkInstance.logger.log(message = ClickPersistenceLogMessage(this, campaign, 0))
            sdkInstance.logger.log(message = ClickPersistenceLogMessage(this, campaign, 1))
            if (metadata.MetadataDecoder.isPersistentNotification(campaign, sdkInstance)) {
                sdkInstance.logger.log(message = ClickLogMessage(this, 2))
                return
            }
            MetadataDecoder.cancelNotification(
                context, MetadataDecoder.NOTIFICATION_ID,
                MetadataDecoder.createNotificationTag(campaign.campaignId as String, campaign.meta.notificationId),
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ClickLogMessage(this, 1))
        }
    }

    /** Logs the user out ([PushNavigationHandler.performLogout]). */
    fun performLogout(context: Context, isForcedLogout: Boolean) = PushNavigationHandler(sdkInstance).performLogout(context, isForcedLogout)

    /**
     * Stores [request]'s SDK status ([SdkStateTask] 2 enables, 0 disables), which the instance's
     * SDK_DISABLED blocker then follows ([DispatchingLambda] 11); [callback] is told once it is stored.
     */
    fun handleRequest(context: Context, request: ConsentRequest, shouldNotify: Boolean, callback: LogMessageSupplier?) {
        SdkStateTask(this, context, if (request.isSdkEnabled) 2 else 0).run()
        DispatchingLambda(11, this, context).run()
        callback?.invoke()
    }
}
