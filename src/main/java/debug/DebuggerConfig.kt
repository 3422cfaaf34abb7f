package debug

/** The debugger's log settings under the name the debugger uses. */
typealias DebuggerConfig = app.debug.DebuggerConfig
