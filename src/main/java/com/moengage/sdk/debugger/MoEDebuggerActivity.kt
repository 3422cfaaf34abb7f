package com.moengage.sdk.debugger

import android.app.Activity

/** The SDK debugger's screen; [a_3] is its log tag. */
class MoEDebuggerActivity : Activity() {
    @JvmField
    val a_3 = "SDKDebugger_3.0.0_MoEDebuggerActivity"

    companion object {
        /** The menu item that shares the debugger's session. */
        @JvmField
        val Q = 1
    }
}
