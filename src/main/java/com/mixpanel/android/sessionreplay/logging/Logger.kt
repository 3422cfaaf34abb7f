package com.mixpanel.android.sessionreplay.logging

import android.util.Log

/** The recorder's log, written to logcat under one tag. Off until the config turns it on. */
internal object Logger {
    private const val TAG = "NorlaVo"

    /** Lowest level written; null writes nothing but warnings and errors. */
    @Volatile var level: LogLevel? = null

    fun isEnabled(level: LogLevel): Boolean {
        val min = this.level ?: LogLevel.WARN
        return level >= min
    }

    fun log(level: LogLevel, message: String) {
        if (!isEnabled(level)) return
        when (level) {
            LogLevel.DEBUG -> Log.d(TAG, message)
            LogLevel.WARN -> Log.w(TAG, message)
            LogLevel.ERROR -> Log.e(TAG, message)
        }
    }

    fun log(message: String) = log(LogLevel.DEBUG, message)

    fun warn(message: String) = log(LogLevel.WARN, message)
}
