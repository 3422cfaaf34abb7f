package app.debug

import kotlinx.serialization.Serializable

/** The debugger's log settings: the log [level], until when they hold, and console logging. */
@Serializable
data class DebuggerConfig(val level: Int, val expiryTime: Long, val areConsoleLogsEnabled: Boolean)
