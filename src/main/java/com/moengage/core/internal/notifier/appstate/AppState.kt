package com.moengage.core.internal.notifier.appstate

/** Whether the app has come to the foreground or gone to the background. */
enum class AppState {
    FOREGROUND,
    BACKGROUND
}
