package utils

import android.content.Context
import app.internal.InternalHelpers
import app.sdk.SdkComponents
import app.sdk2.ModuleState

/** The SDK's state for an instance as its helpers check it. */
object SdkStateUtils {
    /** Whether the SDK runs for [sdkInstance]: the app left it enabled and the remote config enables it. */
    fun isSdkEnabled(context: Context, sdkInstance: SdkComponents): Boolean =
        ModuleState.getState(context, sdkInstance).getSdkStatus().isSdkEnabled && InternalHelpers.isSdkEnabled(sdkInstance)
}
