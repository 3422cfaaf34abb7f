package helpers

import android.content.Context
import app.sdk.SdkComponents
import app.cache.GlobalCache
import app.sdk.ModuleInfo
import app.sdk2.CrashReporterFactory
import model.IntegratedModule
import java.util.UUID

object CoreHelper {
    /** The instance's repository. */
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun newBatchId(): String = UUID.randomUUID().toString()

    /**
     * The modules that the SDK's start loaded (each instance's start adds their infos to [GlobalCache.moduleInfo]),
     * once each; a nested module is one of the SDK's own.
     */
    @JvmStatic
    fun getIntegratedModules(): List<IntegratedModule> =
        synchronized(GlobalCache.moduleInfo) { GlobalCache.moduleInfo.filterIsInstance<ModuleInfo>().distinct() }
            .map { IntegratedModule(it.name, it.version, it.isNestedModule) }
}
