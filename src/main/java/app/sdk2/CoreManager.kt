package app.sdk2

import android.content.Context
import app.sdk.SdkComponents
import com.moengage.core.internal.model.ComplianceType
import core.sync.CrashReporter

/** An SDK instance's core data parts for the plugin's calls: its [repository] and the compliance it applies. */
class CoreManager(context: Context, @JvmField val sdkInstance: SdkComponents) {
    val repository: CrashReporter = CrashReporterFactory.getRepository(context, sdkInstance)

    /** Keeps [type] as the compliance the instance's data is handled under. */
    fun applyCompliance(type: ComplianceType) {
        sdkInstance.logger.log { "Core_CoreManager applyCompliance() : $type" }
        repository.repository.local.preferenceStore.keyValueStore.putString("compliance_type", type.name)
    }
}
