package config

/** A log config (level and whether it holds in release builds) under the name the debugger uses. */
typealias LogConfig = config2.LogConfig
