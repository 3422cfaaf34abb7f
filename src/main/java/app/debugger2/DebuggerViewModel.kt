package app.debugger2

import androidx.lifecycle.F_2
import app.debug.DebuggerConfig
import app.sdk.SdkComponents
import com.moengage.sdk.debugger.internal.model.DebuggerStatus
import debugger.DebuggerManager

/** The debugger screen's state for an instance, kept by [repository]. */
class DebuggerViewModel(@JvmField val sdkInstance: SdkComponents, @JvmField val repository: DebuggerManager) {
    @JvmField
    val tag = "SDKDebugger_3.0.0_DebuggerViewModel"

    /** The debugger's current log settings, once it is enabled or renewed. */
    @JvmField
    val debuggerLogConfig = F_2<DebuggerConfig>()

    /** Whether the debugger is on. */
    @JvmField
    val debuggerStatus = F_2<DebuggerStatus>()
}
