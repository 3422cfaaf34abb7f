package compliance

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.ModuleState
import app.util2.SdkUtils
import com.moengage.core.internal.model.initialisation.OperationBlocker

/** Enables or disables the SDK for an instance: the stored status and the operation blocker follow. */
class SdkStateHandler(private val sdkInstance: SdkComponents, private val kind: Int) {
    fun enableSdk(context: Context, notify: Boolean) = update(context, true)

    fun disableSdk(context: Context, notify: Boolean) = update(context, false)

    private fun update(context: Context, enabled: Boolean) {
        sdkInstance.logger.log { "Core_SdkStateHandler update() : enabled: $enabled" }
        ModuleState.getState(context, sdkInstance).setSdkEnabled(enabled)
        SdkUtils.getInstanceState(sdkInstance).updateBlocker(context, OperationBlocker.SDK_DISABLED)
    }
}
