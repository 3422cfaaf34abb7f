package com.moengage.core.internal.notifier.appstate

/** Whether the app has come to the foreground or gone to the background. */
enum class AppState {
    FOREGROUND,
    BACKGROUND;

    companion object {
        /** The name some callers use for [FOREGROUND]. */
        @JvmField
        val APP_FOREGROUND = FOREGROUND
    }
}
