/*
 * Queues a job that syncs pending crash logs for one SDK instance, and builds the metadata entry
 * sent with a crash. syncCrashLog only submits the job, and any failure while submitting is logged
 * and swallowed.
 */
package app.crash

import app.sdk.SdkComponents
import android.content.Context
import android.os.Build
import player.TaskLambda
import h3.AppState
import app.types.put
import od.JsonObjectBuilder
import platform.executor.Job

internal class CrashLogSync(val context: Context, val sdkInstance: SdkComponents) {
    fun syncCrashLog() {
        try {
            sdkInstance.logger.log { "syncCrashLog() : Sync crash log." }
            // The sync work is wrapped in a Job tagged TAG_SYNC_CRASH_LOG and handed to this
            // instance's task executor.
            sdkInstance.taskExecutor.execute(
                Job("TAG_SYNC_CRASH_LOG", true) {
                    syncPendingCrashLogs()
                },
            )
        } catch (ignored: Throwable) {
            sdkInstance.logger.log(1, ignored) { "syncCrashLog() : " }
        }
    }

    companion object {
        /**
         * Puts the crash id (possibly null), the time, the device maker and model, and the app
         * state into one JSON object, and returns it as a single entry keyed "meta".
         */
        fun buildMetaData(
            crashId: String?,
            crashTime: String,
        ): List<TaskLambda> {
            val metaObj = JsonObjectBuilder()
            metaObj.put("crashId", crashId)
            metaObj.put("crashTime", crashTime)
            metaObj.put("manufacturer", Build.MANUFACTURER)
            metaObj.put("model", Build.MODEL)
            // The value is read when the metadata is built, so it reflects the app state at that
            // moment.
            metaObj.put("appState", if (AppState.isForeground) "foreground" else "background")
            return listOf(TaskLambda("meta", metaObj.build().toString()))
        }
    }
}
