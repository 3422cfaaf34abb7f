package com.moengage.core.internal.model.logging

/** What turned remote logging on: the remote config, or the SDK debugger. */
enum class RemoteLogSource {
    REMOTE_CONFIG,
    SDK_DEBUGGER,
}
