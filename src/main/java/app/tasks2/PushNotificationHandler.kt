/*
 * Turns an incoming push Bundle into a posted notification, or into a stored silent campaign, and
 * records what was shown. showNotification is the entry point: it runs the gate checks in
 * showCampaign, then showDisplayedCampaign, which either stores a re-notifiable campaign or hands
 * off to trackDisplayed. trackDisplayed builds a notification through buildNotification and may
 * post it twice: once right away and once after the image step. All work for one Bundle runs under
 * the shared lock. Campaign ids and notification tags saved by storeShownMetadata are what
 * dismissPreviousCampaign later reads to cancel the notification that came before.
 */
package app.tasks2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import app.auth.ActionTask
import app.auth.ResizeInProgressAction
import app.auth.SwitchedSupplier
import app.bundle.ExceptionMapper
import app.executor.ExecutorHolder
import app.pushbase.MetadataDecoder
import app.pushbase.PushNavigationHandler
import app.sdk.SdkComponents
import app.util2.SdkUtils
import app.moengage.internal.MoEngageCallbackHandler
import com.moengage.core.exceptions.PermissionMissingError
import com.moengage.pushbase.activities.PushTracker
import com.moengage.pushbase.internal.MoEPushWorker
import com.moengage.pushbase.push.PushMessageListener
import app.billing.BillingOverrideHolder
import datastore.PreferenceStore
import dispatch.DispatchedAction
import display.InAppHandler
import inapp.InAppManager
import logger.Logger2
import notification.NotificationAction
import notification.NotificationText
import org.json.JSONArray
import org.json.JSONObject
import payload.NotificationPayload
import player.TaskLambda
import pushbase.logging.LocalRepositoryLogMessage
import listener.PushListenerLog
import selection.WhereClause
import storage.CampaignConfig
import storage.CampaignData
import storage.SilentCampaignPayload
import storage.StoredCache

class PushNotificationHandler(val sdkInstance: SdkComponents) {

    /**
     * Monitor for showNotification, so only one Bundle at a time goes through the check, store and
     * post sequence.
     */
    val lock = Any()
    /**
     * Runs the duplicate check, payload validation and cleanup for campaigns; its own sdkInstance
     * supplies the logger for those steps.
     */
    val campaignManager: ActionHandler = ActionHandler(sdkInstance, 0.toByte())
    /**
     * Captured at construction and refreshed in showDisplayedCampaign before each display, so
     * buildNotification and trackDisplayed use the listener that was current when the Bundle
     * arrived.
     */
    var pushListener: PushMessageListener = InstanceCaches.getController(sdkInstance).messageListener

    /**
     * Takes the campaign, SDK instance and Context from the InAppManager rather than the
     * arguments, and returns the builder unbuilt so trackDisplayed can call a() on it more than
     * once. The intent argument becomes the click action.
     */
    fun buildNotification(
        context: Context, campaign: CampaignData, notificationContext: InAppManager,
        intent: Intent
    ): n0.m {
        val builderCampaign = notificationContext.tertiary as CampaignData
        val builderSdkInstance = notificationContext.secondary as SdkComponents
        val builderContext = notificationContext.context
        Logger2.log(
            sdkInstance.getDataController(),
            0,
            null,
            null,
            NotificationHandlerLog(
                this,
                12
            )
        )
        // The re-notify flag comes from the campaign's own payload Bundle; it decides whether the
        // posted time below is stamped again or reused.
        val payload = campaign.payload as Bundle
        val reNotify = payload.getBoolean("moe_re_notify", false)

        if (!reNotify) {
            val listener = pushListener
            Logger2.log(listener.a.getDataController(), 0, null, null, PushListenerLog(listener, 3))
        }
        val content = notificationContext.content as NotificationText

        val channelId = builderCampaign.channelId
        val notificationManager =
            builderContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // If the requested channel is not registered, the campaign's channelId is overwritten
        // before the builder is created, so every later use of builderCampaign.channelId sees the
        // fallback.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            builderCampaign.channelId = "moe_default_channel"
        }
        val builder = n0.m(builderContext, builderCampaign.channelId)
        val title = content.title
        val subtitle = content.subtitle
        builder.e = n0.m.b(title)
        builder.c(content.text)

        // A blank subtitle such as "  " is skipped, leaving that builder member unset.
        if (!subtitle.isBlank()) {
            builder.o = n0.m.b(subtitle)
        }
        val smallIcon = builderSdkInstance.initConfig.getConfig().pushConfig.smallIcon
        // A smallIcon of -1 means no icon is configured, so the builder keeps its default.
        if (smallIcon != -1) {
            builder.K.icon = smallIcon
        }

        notificationContext.setLargeIcon(builder)
        MetadataDecoder.applyBuilderStyle(builderContext, builderSdkInstance, builder)

        val actions = builderCampaign.actions

        // Each action with non-null actionData gets its own intent and pending intent. The action
        // data is wrapped as {"actions":[actionData]} under the key moe_action. An exception on
        // any action stops the loop and is logged, but the notification is still built with the
        // actions added so far.
        if (!actions.isEmpty()) {
            try {
                Logger2.log(
                    builderSdkInstance.getDataController(),
                    0,
                    null,
                    null,
                    NotificationBuilderLog(notificationContext, 3)
                )
                var index = 0
                val size = actions.size

                while (true) {
                    if (index >= size) {
                        break
                    }
                    val actionItem = actions[index] as NotificationAction
                    if (!(actionItem.actionData == null)) {

                        val actionIntent =
                            MetadataDecoder.createActionIntent(builderContext, builderCampaign.payload as Bundle)
                        actionIntent.putExtra("moe_action_id", actionItem.actionId)
                        val actionData = actionItem.actionData

                        val array = JSONArray()
                        array.put(actionData)

                        val obj = JSONObject()
                        obj.put("actions", array)
                        actionIntent.putExtra("moe_action", obj.toString())

                        // The request code is nanoTime modulo 1000000, so it stays under 1000000
                        // and differs between calls made at different moments.
                        val pendingIntent = ExceptionMapper.createPendingIntent(
                            builderContext,
                            (System.nanoTime() % 1000000).toInt(),
                            actionIntent
                        )

                        val action = n0.i_2(
                            0, actionItem.title,
                            pendingIntent
                        )
                        builder.b.add(action)
                    }
                    index++
                }
            } catch (e: Throwable) {
                Logger2.log(
                    builderSdkInstance.getDataController(),
                    1,
                    e,
                    null,
                    NotificationBuilderLog(notificationContext, 4)
                )
            }
        }

        // For a high-priority channel this content step is left out here; trackDisplayed applies
        // it later, after the first post has been skipped.
        if (!isHighPriorityChannel(context, campaign)) {
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(
                    this,
                    13
                )
            )
            notificationContext.applyNotificationContent(builder)
        }
        val meta = builderCampaign.meta
        // expiresAt is in seconds, as the *1000 here and in showCampaign shows. For a campaign
        // that expires 60 seconds from now, the builder gets 60000 ms.
        if (meta.expiresAt != -1L) {
            Logger2.log(
                builderSdkInstance.getDataController(),
                0,
                null,
                null,
                NotificationBuilderLog(notificationContext, 2)
            )
            builder.H = meta.expiresAt * 1000 - System.currentTimeMillis()
        }

        // When the notification is cleared, this service intent sends the full campaign payload to
        // MoEPushWorker with the ACTION_NOTIFICATION_CLEARED action.
        val clearIntent = Intent(builderContext, MoEPushWorker::class.java)
        clearIntent.putExtras(builderCampaign.payload as Bundle)
        clearIntent.action = "ACTION_NOTIFICATION_CLEARED"

        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent. The request code
        // is the time-based value bitwise OR'd with a constant.
        val deleteIntent = PendingIntent.getService(
            builderContext,
            (System.nanoTime() % 1000000).toInt() or 0x1f5,
            clearIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.K.deleteIntent = deleteIntent

        val contentPendingIntent = ExceptionMapper.createPendingIntent(
            builderContext,
            (System.nanoTime() % 1000000).toInt(),
            intent
        )
        builder.g = contentPendingIntent

        // On first receipt the post time is written into the payload. A re-notify reuses the
        // stored value, so the timestamp stays at the original post. If no value was ever stored,
        // Bundle.getLong returns 0.
        if (!reNotify) {
            payload.putLong("moe_notification_posted_time", System.currentTimeMillis())
        }

        val postedTime = payload.getLong("moe_notification_posted_time")
        builder.K.`when` = postedTime

        // The same builder member is set to true later in trackDisplayed, before the second build
        // for non-high-priority channels.
        builder.L = reNotify
        val groupKey = campaign.meta.groupKey
        if (groupKey != null) {
            builder.s = groupKey
        }

        return builder
    }

    /**
     * Looks up the newest stored campaign with the same notification id, ordered by sent_time DESC
     * and taking the first row. Only if that campaign is still in the cache does it call
     * InAppHandler.dismiss(). A null or blank id, a query error or an empty result all lead to no
     * dismissal.
     */
    fun dismissPreviousNotification(context: Context, campaign: CampaignData) {
        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 8))
        val meta = campaign.meta
        val notificationId = meta.notificationId ?: return

        val repository = InstanceCaches.getComponent(context, sdkInstance)
        val storage = repository.storage
        var storedCampaign: StoredCache? = null
        var cursor: Cursor? = null
        try {
            if (!notificationId.isBlank()) {
                cursor =
                    (storage.tertiary as PreferenceStore).database.query(
                        "CAMPAIGNLIST",
                        BillingOverrideHolder(
                            arrayOf("campaign_id"),
                            WhereClause(
                                19,
                                "notification_id =?",
                                arrayOf(notificationId)
                            ),
                            "sent_time DESC",
                            0,
                            44
                        )
                    )

                // A null cursor or an empty result leaves storedCampaign null, which makes the
                // method return before the dismiss call.
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow("campaign_id")
                    val campaignId = cursor.getString(index)
                    storedCampaign = storage.getCachedValue(campaignId)
                }
            }
        } catch (e: Throwable) {
            Logger2.log(
                (storage.secondary as SdkComponents).getDataController(),
                1,
                e,
                null,
                LocalRepositoryLogMessage(storage, 12)
            )
        } finally {
            // The cursor is closed whether the query succeeded, returned nothing or threw.
            cursor?.close()
        }

        if (storedCampaign == null) {
            return
        }

        InAppHandler.dismiss()
    }

    /**
     * Builds the click intent that buildNotification wraps as the content pending intent.
     */
    fun createTrackerIntent(context: Context, campaign: CampaignData): Intent {
        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationIntentLog(this, campaign, 0))

        val trackerIntent: Intent = Intent(context, PushTracker::class.java)
        // The action is set to the current time in milliseconds. Intents that differ in action do
        // not match, so each notification's pending intent stays separate from the others.
        trackerIntent.action = "" + System.currentTimeMillis()
        trackerIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        trackerIntent.putExtras(campaign.payload as Bundle)
        return trackerIntent
    }

    /**
     * Any exception from the checks or display steps is caught and logged here instead of reaching
     * the caller, so the many IllegalStateExceptions below act as early exits. The campaign's tag
     * is passed to MemoryCache.dismiss on both the success path and the failure path.
     */
    fun showNotification(context: Context, bundle: Bundle) {
        synchronized(lock) {
            var tag: String? = null
            try {
                // A null result means the campaign was already handled or dropped. The early
                // return leaves the lock and skips the final dismiss.
                val campaign = showCampaign(context, bundle) ?: return
                tag = campaign.meta.tag
                showDisplayedCampaign(context, campaign, bundle)
            } catch (e: Throwable) {
                try {
                    val logger = sdkInstance.getDataController()
                    Logger2.log(logger, 1, e, null, NotificationHandlerLog(this, 26))
                } finally {
                    if (tag != null) {
                        val memoryCache = MemoryCache(sdkInstance)
                        memoryCache.dismiss(tag)
                    }
                }
                return
            }
            MemoryCache(sdkInstance).dismiss(tag)
        }
    }

    // Runs the checks before a campaign is shown; returns null when the campaign was handled or dropped here.
    private fun showCampaign(context: Context, bundle: Bundle): CampaignData? {
        // Order matters: payload ownership, SDK state and environment are checked before the
        // payload is decoded. Decoding must come before the duplicate check, and the duplicate
        // check before the silent and expiry branches.
        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 24))
        val permissionError = PermissionMissingError("Push permission missing to display the notification")
        // A missing notification permission is only reported on a background executor; processing
        // continues.
        if (SdkUtils.requiresNotificationPermission && !ExceptionMapper.isNotificationEnabled(context)) {
            ExecutorHolder.getExecutor().execute(TaskLambda(permissionError, 7))
        }

        // Double-checked creation: the synchronized block creates and stores the handler only if
        // no other thread did so first.
        val callbackHandler = MoEngageCallbackHandler.instance
            ?: synchronized(MoEngageCallbackHandler::class.java) {
                val handler = MoEngageCallbackHandler.instance ?: MoEngageCallbackHandler()
                MoEngageCallbackHandler.instance = handler
                handler
            }

        if (!callbackHandler.isMoEngagePush(bundle)) {
            throw IllegalStateException("Not a MoEngage payload, will not process.")
        }

        val manager = campaignManager
        val managerSdkInstance = manager.sdkInstance
        Logger2.log(managerSdkInstance.getDataController(), 0, null, null, ActionHandlerLog(manager, 2))
        if (!SdkUtils.isSdkEnabled(managerSdkInstance)) {
            throw IllegalStateException("Cannot show notification in current SDK state.")
        }

        val appId = bundle.getString("moe_app_id", null)
        val isDebug = sdkInstance.instanceConfig.isDebug
        // The throw happens when appId is null or blank, or when exactly one of "ends with _DEBUG"
        // and isDebug is true. So "X_DEBUG" with isDebug false throws, while "X_DEBUG" with true
        // and "X" with false pass.
        if (appId == null || appId.isBlank()
            || (!appId.endsWith("_DEBUG") || !isDebug)
            && (appId.endsWith("_DEBUG") || isDebug)
        ) {
            throw IllegalStateException("Campaign not suitable for currently set environment.")
        }

        val campaignPayload = MetadataDecoder.decodeCampaign(bundle, sdkInstance)
        // The task is queued on the SDK executor with the decoded payload before the duplicate
        // check, so it runs even for campaigns rejected just below.
        sdkInstance.getTaskExecutor().execute(
            TaskRunnable(
                this, context, campaignPayload, 0
            )
        )

        // A true result from handleCampaign is treated as an earlier display of the same campaign.
        if (campaignManager.handleCampaign(context, campaignPayload)) {
            throw IllegalStateException("Campaign already shown, cannot show campaign again.")
        }

        // A silent payload is stored and processed by handleSilentCampaign and never becomes a
        // visible notification.
        if (campaignPayload is SilentCampaignPayload) {
            handleSilentCampaign(context, campaignPayload)
            return null
        }

        val campaign = campaignPayload as CampaignData
        val expiresAt = campaign.meta.expiresAt
        // With expiresAt -1 there is no expiry. Otherwise an expiresAt of 1000 seconds is dropped
        // once currentTimeMillis reaches 1000000.
        if (expiresAt != -1L && expiresAt * 1000 <= System.currentTimeMillis()) {
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationIntentLog(this, campaign, 2))
            return null
        }
        return campaign
    }

    private fun showDisplayedCampaign(
        context: Context,
        campaign: CampaignData,
        bundle: Bundle
    ) {
        // The payload inside the decoded campaign is read here, while the caller's bundle is used
        // for the listener and the received-time stamp further down.
        val campaignPayload = campaign.payload as Bundle
        // A payload of type gcm_silentNotification triggers performLogout and then aborts the
        // display.
        if ("gcm_silentNotification" == campaignPayload.getString("gcm_notificationType")) {
            val clickHandler = ClickHandler(sdkInstance, 2)
            clickHandler.performLogout(context, true)
            throw IllegalStateException("Cannot show campaign, silent push")
        }
        if (!campaignManager.isValidPayload(campaign)) {
            throw IllegalStateException("Cannot show notification, either payload is invalid or not enough meta data to show campaign.")
        }
        if (campaign.meta.notificationId != null) {
            // Runs before the latest check, so an earlier notification with this id can be
            // dismissed even when the incoming one is rejected as outdated.
            dismissPreviousNotification(context, campaign)

            val manager = campaignManager
            val meta = campaign.meta

            // Only the latest notification for a notification id is shown.
            var isLatest = true
            val notificationId = meta.notificationId
            if (notificationId != null && !notificationId.isBlank()) {
                val repository = InstanceCaches.getComponent(context, manager.sdkInstance)
                // Compares the stored sent time for this notification id with the campaign's own.
                // A stored 1000 against an incoming 900 rejects the campaign; equal values pass.
                isLatest = repository.getSentTime(notificationId) <= (campaign.config as CampaignConfig).sentTime
            }

            if (!isLatest) {
                throw IllegalStateException("Notification with " + campaign.meta.notificationId + " is not latest, ignoring.")
            }
        }

        pushListener = InstanceCaches.getController(sdkInstance).messageListener

        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 11))
        if (!campaignPayload.getBoolean("moe_re_notify", false)) {
            // The background task is queued only on first receipt, not on a re-notify.
            ExceptionMapper.runInBackground(SwitchedSupplier(this, context, campaign, 3))
        }

        // A false answer from the listener's b call aborts the display by throwing, which
        // showNotification catches and logs.
        if (!pushListener.b(context, bundle)) {
            throw IllegalStateException("Application does not want to display the notification, ignoring.")
        }

        val reNotify = bundle.getBoolean("moe_re_notify", false)
        Logger2.log(sdkInstance.getDataController(), 0, null, null, ResizeInProgressAction(this, reNotify, 3))

        if (!reNotify) {
            // The received time is stamped into the caller's bundle only on first receipt, so a
            // re-notify keeps the original time.
            bundle.putLong("MOE_MSG_RECEIVED_TIME", System.currentTimeMillis())
        }
        // A re-notifiable campaign on first receipt is only stored and reported here; nothing is
        // posted. storeShownMetadata is called with true, so the last-shown id and tag stay as
        // they were.
        if (campaign.meta.isReNotifiable && !reNotify) {
            Logger2.log(
                sdkInstance.getDataController(),
                0,
                null,
                null,
                NotificationHandlerLog(this, 1)
            )
            Logger2.log(
                sdkInstance.getDataController(),
                0,
                null,
                null,
                NotificationHandlerLog(this, 10)
            )

            InstanceCaches.getComponent(context, sdkInstance).insertMessage(NotificationPayload(campaignPayload))
            MetadataDecoder.sendDismissedEvent(context, sdkInstance, campaign)
            storeShownMetadata(context, campaign, true, null)
        } else {
            // Cancels the previously shown notification before this campaign's metadata replaces
            // the last-shown id and tag in trackDisplayed.
            dismissPreviousCampaign(context, campaign)
            trackDisplayed(context, campaign, reNotify, bundle)
        }
    }

    /**
     * Metadata is stored before posting, so a failure later still leaves this campaign recorded as
     * last shown.
     */
    private fun trackDisplayed(context: Context, campaign: CampaignData, reNotify: Boolean, bundle: Bundle) {
        val notificationTag =
            MetadataDecoder.createNotificationTag(campaign.campaignId as String, campaign.meta.notificationId)
        // Passing false records this campaign id and tag as the last shown, which the next
        // dismissPreviousCampaign compares against.
        storeShownMetadata(context, campaign, false, notificationTag)

        val intent = createTrackerIntent(context, campaign)

        val notificationContext = InAppManager(context, sdkInstance, campaign)
        val isHighPriority = isHighPriorityChannel(context, campaign)
        val builder = buildNotification(context, campaign, notificationContext, intent)

        val listener = pushListener
        Logger2.log(listener.a.getDataController(), 0, null, null, DispatchedAction(1, listener, campaign))

        val notification = builder.a()

        val shownListener = pushListener
        Logger2.log(shownListener.a.getDataController(), 0, null, null, DispatchedAction(2, shownListener, bundle))

        showSummaryNotification(context, notificationContext, campaign)
        // The first post is skipped for high-priority channels, and when a persistent campaign is
        // re-notified. With persistent true and reNotify true nothing is posted yet; with
        // persistent false and reNotify true it is.
        if ((!campaign.meta.isPersistent || !reNotify) && !isHighPriority) {
            MetadataDecoder.notify(context, notification, notificationTag)
        }

        sendNotificationShownEvent(context, campaign, isHighPriority)
        if (!isHighPriority) {
            trackMessageReceived(context, bundle)
        }
        // For high-priority channels, the content step left out of buildNotification is applied
        // only after cleanup.
        campaignManager.cleanup(context, campaign)
        if (isHighPriority) {
            notificationContext.applyNotificationContent(builder)
        }

        // With both tags blank, a normal-priority notification stops here with the first post as
        // final. A high-priority one still gets its single post below, but without the image step.
        var loadImage = true
        val imageTag = campaign.notificationTag
        if (imageTag == null || imageTag.isBlank()) {
            val summaryTag = campaign.summaryTag
            if (summaryTag == null || summaryTag.isBlank()) {
                if (!isHighPriority) {
                    Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 3))
                    return
                }
                loadImage = false
            }
        }
        if (loadImage) {
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 2))
            notificationContext.loadNotificationImage(builder)
        }
        // Before the rebuild, normal-priority notifications set the same builder member that
        // buildNotification set from reNotify.
        if (!isHighPriority) {
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 25))
            builder.L = true
        }
        val updatedNotification = builder.a()
        // Posts again under the same tag. For high-priority channels this is the only post, and
        // the received event follows it instead of coming before.
        MetadataDecoder.notify(context, updatedNotification, notificationTag)
        if (isHighPriority) {
            trackMessageReceived(context, bundle)
        }
    }

    /**
     * Stores the payload and a campaign row with no notification id, then queues background work.
     * Errors are logged and not rethrown, so showCampaign still returns null afterwards.
     */
    fun handleSilentCampaign(context: Context, campaign: SilentCampaignPayload) {
        val instance = sdkInstance
        try {
            Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 5))
            InstanceCaches.getComponent(context, instance).insertMessage(NotificationPayload(campaign.payload as Bundle))
            val repository = InstanceCaches.getComponent(context, instance)
            val campaignId = campaign.campaignId as String

            repository.insertCampaign((campaign.config as CampaignConfig).sentTime, campaignId, null)

            ExceptionMapper.runInBackground(SwitchedSupplier(this, context, campaign, 2))
        } catch (e: Throwable) {
            val logger = instance.getDataController()
            Logger2.log(logger, 1, e, null, NotificationHandlerLog(this, 6))
        }
    }

    /**
     * Does nothing for silent campaigns, or when the last shown campaign id equals this campaign's
     * id, so a repeat of the same campaign does not cancel itself.
     */
    fun dismissPreviousCampaign(context: Context, campaign: CampaignData) {
        if (!(campaign.meta.isSilent)) {
            val manager = campaignManager
            val managerSdkInstance = manager.sdkInstance
            Logger2.log(
                managerSdkInstance.getDataController(),
                0,
                null,
                null,
                ActionHandlerPayloadLog(manager, campaign, 2)
            )
            val isSameCampaign = InstanceCaches.getComponent(context, managerSdkInstance).storage
                .getLastShownCampaignId() == (campaign.campaignId as String)
            Logger2.log(
                managerSdkInstance.getDataController(),
                0,
                null,
                null,
                ResizeInProgressAction(manager, !isSameCampaign, 2)
            )
            if (!isSameCampaign) {
                val instance = sdkInstance
                Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 14))
                Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 19))
                val storage = InstanceCaches.getComponent(context, instance).storage
                val preferences = (storage.tertiary as PreferenceStore).preferences
                // A missing preference gives "", and the blank check below then skips the cancel.
                var lastTag = ""
                val storedTag = preferences.getString("PREF_LAST_SHOWN_NOTIFICATION_TAG", "")
                if (storedTag != null) {
                    lastTag = storedTag
                }
                if (!lastTag.isBlank()) {
                    // Cancels by the stored tag together with a fixed id. The cached copy of the
                    // last campaign is then passed to InAppHandler only if it is still in the
                    // cache.
                    MetadataDecoder.cancelNotification(context, 17987, lastTag)
                    val lastCampaign = storage.getCachedValue(storage.getLastShownCampaignId())
                    if (lastCampaign != null) {
                        InAppHandler.onNotificationCancelled(instance, context, lastCampaign.payload as Bundle)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the config enables high priority and the campaign's channel exists
     * with IMPORTANCE_HIGH. A missing channel or any lower importance returns false.
     */
    fun isHighPriorityChannel(context: Context, campaign: CampaignData): Boolean {
        if (sdkInstance.initConfig.getConfig().pushConfig.isHighPriority) {
            val channelId = campaign.channelId
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)
            if (notificationChannel != null && notificationChannel.importance == NotificationManager.IMPORTANCE_HIGH) {
                return true
            }
        }
        return false
    }

    fun handleReceivedPush(context: Context, bundle: Bundle) {
        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 0))
        // The bundle is handed to a background task right away, so the caller does not wait for
        // the display work.
        ExceptionMapper.runInBackground(NotificationHandlerLog(this, context, bundle))
    }


    fun trackMessageReceived(context: Context, bundle: Bundle) {
        Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 9))
        val reNotify = bundle.getBoolean("moe_re_notify", false)

        // A re-notify does not count as a new receipt, so nothing is queued for it.
        if (reNotify) return

        ExceptionMapper.runInBackground(ActionTask(this, context, bundle))
    }

    fun handleNotificationClick(bundle: Bundle, tracker: PushTracker) {
        try {
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 15))
            // A true result from the listener's c call means the click was consumed there, and the
            // default navigation is skipped.
            if (InstanceCaches.getController(sdkInstance).messageListener.c(bundle, tracker)) {
                Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 21))
                return
            }
            Logger2.log(sdkInstance.getDataController(), 0, null, null, NotificationHandlerLog(this, 22))
            val pushNavigationHandler = PushNavigationHandler(sdkInstance, 0)
            pushNavigationHandler.handleDefaultAction(bundle, tracker)
        } catch (e: Throwable) {
            Logger2.log(sdkInstance.getDataController(), 1, e, null, NotificationHandlerLog(this, 23))
        }
    }

    fun sendNotificationShownEvent(context: Context, campaign: CampaignData, isHighPriority: Boolean) {
        val instance = sdkInstance
        Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 16))
        val payload = campaign.payload as Bundle
        // The shown task and the message insert happen only on first receipt. A re-notify only
        // produces the log lines.
        if (!payload.getBoolean("moe_re_notify", false)) {
            Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 17))
            instance.getTaskExecutor()
                .execute(TaskRunnable(
                        context, this, campaign
                    ))

            InstanceCaches.getComponent(context, instance).insertMessage(NotificationPayload(payload))
        }
        Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 18))
    }

    /**
     * Posts a separate group summary notification, using the group key as its tag.
     */
    fun showSummaryNotification(
        context: Context,
        notificationContext: InAppManager,
        campaign: CampaignData
    ) {
        val builderSdkInstance = notificationContext.secondary as SdkComponents
        val instance = sdkInstance
        Logger2.log(instance.getDataController(), 0, null, null, NotificationHandlerLog(this, 4))
        val meta = campaign.meta
        val groupKey = meta.groupKey
        // Returns when there is no group key, or when summaries are turned off and the campaign is
        // not silent. With key "g", showSummary false and isSilent true, the summary is still
        // posted.
        if (groupKey == null || (!instance.initConfig.getConfig().pushConfig.showSummary
                    && !meta.isSilent)
        ) {
            return
        }

        val builderContext = notificationContext.context
        val builderCampaign = notificationContext.tertiary as CampaignData
        val builder = n0.m(builderContext, builderCampaign.channelId)
        builder.s = builderCampaign.meta.groupKey
        builder.t = true

        val smallIcon = builderSdkInstance.initConfig.getConfig().pushConfig.smallIcon
        if (smallIcon != -1) {
            builder.K.icon = smallIcon
        }

        notificationContext.setLargeIcon(builder)
        MetadataDecoder.applyBuilderStyle(builderContext, builderSdkInstance, builder)
        val notification = builder.a()

        MetadataDecoder.notify(context, notification, groupKey)
    }

    /**
     * Saves the campaign row on first receipt only. The last-shown campaign id and notification
     * tag, which dismissPreviousCampaign reads, are written only when isReNotifiable is false.
     */
    fun storeShownMetadata(
        context: Context,
        campaign: CampaignData,
        isReNotifiable: Boolean,
        notificationTag: String?
    ) {
        Logger2.log(
            sdkInstance.getDataController(),
            0,
            null,
            null,
            NotificationIntentLog(this, campaign, 1)
        )

        val repository = InstanceCaches.getComponent(context, sdkInstance)
        val reNotify = (campaign.payload as Bundle).getBoolean("moe_re_notify", false)
        val campaignId = campaign.campaignId as String

        if (!reNotify) {
            val notificationId = campaign.meta.notificationId
            repository.insertCampaign((campaign.config as CampaignConfig).sentTime, campaignId, notificationId)
        }

        if (!isReNotifiable) {
            (repository.storage.tertiary as PreferenceStore).preferences.putString("PREF_LAST_SHOWN_CAMPAIGN_ID", campaignId)
            // A null tag leaves the previously stored tag in place, so it can end up paired with a
            // newer campaign id.
            if (notificationTag != null) {
                (repository.storage.tertiary as PreferenceStore).preferences.putString("PREF_LAST_SHOWN_NOTIFICATION_TAG", notificationTag)
            }
        }
    }

}
