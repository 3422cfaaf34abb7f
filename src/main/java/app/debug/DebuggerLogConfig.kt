package app.debug

/** The log settings the SDK debugger set: the [level], until [expiryTime] (epoch ms, -1 for none), while [isEnabled]. */
data class DebuggerLogConfig(val level: Int, val expiryTime: Long, val isEnabled: Boolean)
