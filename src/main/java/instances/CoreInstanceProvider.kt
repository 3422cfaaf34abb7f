package instances

/** Each SDK instance's core parts ([app.sdk2.CrashReporterFactory]), under the name the in-app controller uses. */
typealias CoreInstanceProvider = app.sdk2.CrashReporterFactory
