/*
 * A Runnable with two modes, chosen only by the order of the constructor parameters. In mode 0 it
 * shows a notification from the extras through the cached handler. In mode 1 it reads the
 * campaign's group key from the extras and cancels the active notification of that group when it
 * is the group summary, logging and swallowing any failure.
 */
package app.tasks2

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import app.midavik.ProviderFunction
import app.pushbase.MetadataDecoder
import app.sdk.SdkComponents
import strings.StringUtils
import logger.Logger2

class NotificationCleanupTask private constructor(private val type: Int, private val sdkInstance: SdkComponents, private val context: Context, private val extras: Bundle) : Runnable {
    /**
     * Passing (sdkInstance, context, extras) selects mode 0, while (sdkInstance, extras, context)
     * selects mode 1.
     */
    constructor(sdkInstance: SdkComponents, context: Context, extras: Bundle) : this(0, sdkInstance, context, extras)
    constructor(sdkInstance: SdkComponents, extras: Bundle, context: Context) : this(1, sdkInstance, context, extras)

    override fun run() {
        when (type) {
            0 -> {
                // Mode 0 has no try/catch, so any exception propagates to whatever runs this task.
                InstanceCaches.getStorage(sdkInstance).showNotification(context, extras)
            }
            else -> {
                try {
                    Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, ProviderFunction(29), 7)
                    val campaignMeta = RepositoryFactory(sdkInstance, 3).createCampaignMeta(extras.getString("moeFeatures"))
                    val groupKey = campaignMeta.groupKey
                    Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, CampaignMetaLogSupplier(campaignMeta, 0), 7)
                    // A null or blank group key only logs and ends the run.
                    if (groupKey != null && !StringUtils.isBlank(groupKey)) {
                        Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, CampaignMetaLogSupplier(campaignMeta, 1), 7)
                        val activeNotifications = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications
                        if (activeNotifications != null) {
                            // Only the first active notification in the group is checked; if that
                            // first match is a child rather than the summary, nothing is
                            // cancelled.
                            val notification = activeNotifications.filter {
                                it.notification.group == groupKey
                            }.firstOrNull()
                            if (notification != null) {
                                Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, GroupingLogSupplier(1), 7)
                                // Only the group's summary notification is cancelled.
                                if ((notification.notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0) {
                                    MetadataDecoder.cancelNotification(context, notification.id, notification.tag)
                                }
                            }
                        }
                    } else {
                        Logger2.logTagged(sdkInstance.getDataController(), 0, null, null, GroupingLogSupplier(0), 7)
                    }
                } catch (e: Throwable) {
                    // Any Throwable from parsing, the system service or cancellation is logged at
                    // error level and does not escape run().
                    Logger2.logTagged(sdkInstance.getDataController(), 1, e, null, ProviderFunction(29), 4)
                }
            }
        }
    }
}
