package app.reset

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/**
 * Clears what an SDK instance stored: [reset] the tracked data (data points, batches, attributes,
 * caches, crashes), [resetAll] that and the instance's kept state and compliance choice.
 */
class ResetManager(@JvmField val appContext: Context, @JvmField val sdkInstance: SdkComponents) {

    fun reset() {
        try {
            CrashReporterFactory.getRepository(appContext, sdkInstance).clearData()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ResetLogMessage(this, 19))
        }
    }

    /** [trigger] says what asked for the reset, when the caller knows it (a DataClearRequestTriggerPoint). */
    fun resetAll(context: Context, @Suppress("UNUSED_PARAMETER") trigger: Any?) {
        try {
            val repository = CrashReporterFactory.getRepository(context, sdkInstance)
            repository.clearData()
            repository.repository.local.preferenceStore.keyValueStore.remove("compliance_type")
            CrashReporterFactory.getCache(sdkInstance).reset()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ResetLogMessage(this, 16))
        }
    }
}
