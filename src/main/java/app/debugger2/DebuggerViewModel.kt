package app.debugger2

import app.sdk.SdkComponents
import debugger.DebuggerManager

/** The debugger screen's state for an instance, kept by [repository]. */
class DebuggerViewModel(@JvmField val sdkInstance: SdkComponents, @JvmField val repository: DebuggerManager) {
    @JvmField
    val tag = "SDKDebugger_3.0.0_DebuggerViewModel"
}
