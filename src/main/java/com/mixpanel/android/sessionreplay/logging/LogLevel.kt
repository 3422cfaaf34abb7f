package com.mixpanel.android.sessionreplay.logging

/** Severity of a recorder log line; a level is shown when it is at or above [Logger.level]. */
internal enum class LogLevel {
    DEBUG,
    WARN,
    ERROR,
}
