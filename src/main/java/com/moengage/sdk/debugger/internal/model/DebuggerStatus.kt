package com.moengage.sdk.debugger.internal.model

/** The SDK debugger's state, as its screen shows it. */
enum class DebuggerStatus {
    ENABLED
}
