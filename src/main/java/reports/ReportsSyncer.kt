package reports

import android.content.Context
import app.sdk.SdkComponents
import app.startup.SyncHandler
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint

/** Sends the instance's stored data now ([SyncHandler.syncData]: the reports are prepared and sent). */
object ReportsSyncer {
    @JvmStatic
    fun sync(context: Context, sdkInstance: SdkComponents, triggerPoint: ReportSyncTriggerPoint, isForced: Boolean): Boolean =
        SyncHandler.syncData(context, sdkInstance, triggerPoint, isForced)
}
