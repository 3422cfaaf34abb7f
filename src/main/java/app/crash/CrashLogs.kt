package app.crash

import app.sdk2.CrashReporterFactory
import timeutil.DateUtils
import java.util.Date

/**
 * The crash log sync's job: each stored crash goes to the SDK backend with its meta, oldest first,
 * through the instance's repository; at the first refusal the rest wait for the next sync.
 */
internal fun CrashLogSync.syncPendingCrashLogs() {
    try {
        sdkInstance.logger.log(message = CrashSyncLogSupplier(this, 2))
        if (!sdkInstance.remoteConfig.crashConfig.isEnabled) {
            sdkInstance.logger.log(message = CrashSyncLogSupplier(this, 3))
            return
        }
        val repository = CrashReporterFactory.getRepository(context, sdkInstance)
        for (crash in repository.getCrashes()) {
            if (!repository.syncCrashLog(crash, CrashLogSync.buildMetaData(crash.crashId, DateUtils.format(Date(crash.crashTime))))) {
                sdkInstance.logger.log(message = CrashSyncLogSupplier(this, 5))
                return
            }
        }
        sdkInstance.logger.log(message = CrashSyncLogSupplier(this, 4))
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t, message = CrashSyncLogSupplier(this, 6))
    }
}
