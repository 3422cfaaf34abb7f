package app.startup

import android.content.Context
import app.reports.InboxController
import app.sdk.SdkComponents
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint

/** A data sync of the instance under the names its callers use: the reports are prepared and sent ([InboxController]). */
object SyncHandler {
    /** [syncData] under the name the event handler starts a sync by. */
    @JvmStatic
    fun triggerSync(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean) =
        syncData(context, sdkInstance, triggerPoint, isForced)

    /**
     * Batches what is stored (a forced sync makes a batch, with the session, even when nothing is)
     * and sends the batches. Returns whether nothing is left unsent.
     */
    @JvmStatic
    fun syncData(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean): Boolean {
        InboxController.prepareReports(context, sdkInstance, isForced)
        return InboxController.syncReports(context, sdkInstance, triggerPoint)
    }

    /** Queues a [syncData] on the instance's task executor. */
    @JvmStatic
    fun scheduleSync(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean) {
        sdkInstance.taskHandler.execute(Runnable { syncData(context, sdkInstance, triggerPoint, isForced) })
    }

    /** Before the user's identity changes: what is stored is batched under the current identity, to be sent later. */
    @JvmStatic
    fun sync(context: Context, sdkInstance: SdkComponents): Boolean {
        InboxController.prepareReports(context, sdkInstance)
        return true
    }

    /** Right after an identity change: prepared (a foreground sync makes a batch even when nothing is stored) and sent. */
    @JvmStatic
    fun syncNow(context: Context, sdkInstance: SdkComponents, reportSyncTriggerPoint: ReportSyncTriggerPoint, isForegroundSync: Boolean): Boolean =
        syncData(context, sdkInstance, reportSyncTriggerPoint, isForegroundSync)
}
