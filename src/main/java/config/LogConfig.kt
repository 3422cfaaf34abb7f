package config

/** The remote log config (level, and whether logs go to the remote logger) under the name the debugger uses. */
typealias LogConfig = sdk.model.LogConfig
