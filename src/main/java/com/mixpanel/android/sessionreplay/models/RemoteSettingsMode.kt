package com.mixpanel.android.sessionreplay.models

/** Whether the recorder asks the server for its settings; DISABLED keeps the local config as given. */
enum class RemoteSettingsMode {
    DISABLED,
}
