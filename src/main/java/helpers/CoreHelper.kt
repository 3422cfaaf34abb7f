package helpers

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import integration.ModuleRegistry
import model.IntegratedModule
import java.util.UUID

object CoreHelper {
    /** The instance's repository. */
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun newBatchId(): String = UUID.randomUUID().toString()

    /** The modules registered with the SDK; the registry keeps their names only. */
    @JvmStatic
    fun getIntegratedModules(): List<IntegratedModule> =
        ModuleRegistry.getIntegratedModules().map { IntegratedModule(it, "", false) }
}
