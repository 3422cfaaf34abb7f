package instances

/** Each instance's repository and in-memory state, under the name the batch helper uses. */
typealias CoreInstances = app.sdk2.CrashReporterFactory
