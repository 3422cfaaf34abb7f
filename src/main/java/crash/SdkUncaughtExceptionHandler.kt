package crash

/**
 * The SDK's uncaught exception handler that the start installs: the crash handler
 * ([app.crash.CrashHandler]), which reports a crash of the SDK's threads and hands every crash on to
 * the handler that was installed before.
 */
internal typealias SdkUncaughtExceptionHandler = app.crash.CrashHandler
