package com.moengage.core.internal.data.reports.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sdk2.InstanceRegistry
import app.startup.SyncHandler
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint

/** Sends every instance's tracked data in the background; retried while a sync fails. */
class DataSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /** The log tag. */
    @JvmField
    val c = "Core_DataSyncWorker"

    override fun doWork(): Result {
        val synced = InstanceRegistry.getAllInstances().values.map {
            SyncHandler.syncData(applicationContext, it, ReportSyncTriggerPoint.BACKGROUND_SYNC_RETRY, true)
        }.all { it }
        return if (synced) Result.success() else Result.retry()
    }
}
