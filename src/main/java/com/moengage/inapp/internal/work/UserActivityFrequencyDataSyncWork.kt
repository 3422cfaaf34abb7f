/*
 * A WorkManager job that takes the SDK instance whose app id is in its input data under
 * "moe_app_id" and syncs that user's frequency-capping activity, marked as SYNC_WITH_WORK.
 */
package com.moengage.inapp.internal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.inapp.log2.syncUserActivityFrequency
import app.sdk2.InstanceRegistry
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import logger.Logger2

/** Syncs the user's frequency-capping activity of the SDK instance named in the input data (scheduleFrequencySyncWork). */
class UserActivityFrequencyDataSyncWork(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        return try {
            // A missing or unknown app id ends the work as a failure, which WorkManager does not
            // retry.
            val sdkInstance = InstanceRegistry.getInstance(inputData.getString("moe_app_id")) ?: return Result.failure()
            Logger2.log { c(this, "syncing") }
            syncUserActivityFrequency(applicationContext, sdkInstance, UserFrequencyCappingActivitySyncType.SYNC_WITH_WORK)
            Result.success()
        } catch (t: Throwable) {
            // Any throwable from the lookup or the sync is logged and turned into a failure, so no
            // exception leaves doWork.
            Logger2.log(1, t) { c(this, "failed") }
            Result.failure()
        }
    }

    companion object {
        /** The log text of [work] for [message]. */
        @JvmStatic
        fun c(work: UserActivityFrequencyDataSyncWork, message: String): String =
            "InApp_UserActivityFrequencyDataSyncWork doWork() : $message"
    }
}
