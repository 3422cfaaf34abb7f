package app.core

import app.internal.InternalHelpers
import app.sdk.SdkComponents

object SdkStatus {
    /** Whether the SDK instance may run: its remote config leaves it enabled. */
    @JvmStatic
    fun isEnabled(sdkInstance: SdkComponents): Boolean = InternalHelpers.isSdkEnabled(sdkInstance)
}
