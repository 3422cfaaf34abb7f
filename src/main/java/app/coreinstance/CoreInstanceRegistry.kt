package app.coreinstance

/** Each SDK instance's core parts ([app.sdk2.CrashReporterFactory]), under the name the in-app helpers use. */
typealias CoreInstanceRegistry = app.sdk2.CrashReporterFactory
