/*
 * Catches uncaught exceptions and reports them for the SDK instances they belong to. It then hands
 * every exception on to the handler that was installed before it. Only threads whose name has a
 * fixed prefix are handled. The thread name picks one cached instance, or all of them. For each
 * enabled instance, reportCrash stores the crash unless the same trace is already stored, and
 * handleCrash then queues a crash-log sync.
 */
package app.crash

import app.storage.StorageDao
import S8.ExceptionMapper
import app.sdk.SdkComponents
import android.content.Context
import h3.AppState
import l.ThreadFactories
import app.media.printLog
import app.sdk2.CrashReporterFactory
import app.sdk2.InstanceRegistry

internal class CrashHandler(
    val context: Context,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable,
    ) {
        try {
            printLog {
                "uncaughtException() : Registered uncaught exception." +
                    " Will report this exception if any instance is managed by SDK for exception thread: ${thread.name}"
            }
            // Only threads with this fixed name prefix count as SDK crashes; exceptions on any
            // other thread go straight to the previous handler.
            if (thread.name.startsWith("MoEngage")) {
                printLog { "uncaughtException() : Generic SDK crash." }
                handleInstanceCrash(thread.name, throwable)
            }
        } catch (ignored: Throwable) {
            printLog(1, ignored) { "uncaughtException() : " }
        } finally {
            // Placed in finally so the previous handler receives every exception, even when
            // reporting throws; a null handler means nothing further runs.
            defaultHandler?.uncaughtException(thread, throwable)
        }
    }

    fun handleInstanceCrash(
        threadName: String,
        throwable: Throwable,
    ) {
        try {
            printLog { "handleSdkInstanceCrash() : Thread-Name: $threadName" }
            val instanceIdex = "Instance"
            val instanceId =
                if (threadName.contains(instanceIdex)) {
                // Takes the third dash-separated part, e.g. "X-Instance-abc" gives "abc"; a name
                // with fewer parts throws, and the catch below logs it.
                threadName.split("-")[2]
            } else {
                null
            }
            if (instanceId != null) {
                val sdkInstance =
                    InstanceRegistry.cacheMap().entries.find {
                    it.value.instanceId == instanceId
                }?.value
                sdkInstance?.let {
                    handleCrash(it, throwable)
                }
            } else {
                // When the name carries no instance id, every cached instance receives the crash.
                InstanceRegistry.cacheMap().entries.forEach {
                    handleCrash(it.value, throwable)
                }
            }
        } catch (ignored: Throwable) {
            printLog(1, ignored) { "handleSdkInstanceCrash() : " }
        }
    }

    /**
     * The crash shall be reported only per instance
     */
    fun handleCrash(
        sdkInstance: SdkComponents,
        throwable: Throwable,
    ) {
        try {
            sdkInstance.logger.log { "handleCrash() : Will report crash for instance." }
            // A disabled instance neither stores the crash nor syncs.
            if (!sdkInstance.remoteConfig.sdkStatus.isEnabled) {
                sdkInstance.logger.log { "handleCrash() : SDK disabled. Ignoring exception." }
                return
            }
            reportCrash(sdkInstance, throwable)
            // The sync is queued even when reportCrash skipped a duplicate trace or failed
            // internally.
            AppState.getCrashLogSync(context, sdkInstance).syncCrashLog()
        } catch (ignored: Throwable) {
            sdkInstance.logger.log(1, ignored) { "handleCrash() : " }
        }
    }

    fun reportCrash(
        sdkInstance: SdkComponents,
        throwable: Throwable,
    ) {
        try {
            sdkInstance.logger.log {
                "reportCrash() : appendCrashOrException()"
            }
            val reportCrash = CrashReporterFactory.getRepository(context, sdkInstance)
            // Two duplicate checks run: the mapped trace against the repository, and the raw trace
            // string against local storage; either match skips storing.
            if (reportCrash.hasTrace(ExceptionMapper.mapTrace(ThreadFactories.stackTraceString(throwable))) ||
                (reportCrash.storage.local as StorageDao).hasCrashTrace(ThreadFactories.stackTraceString(throwable))
            ) {
                sdkInstance.logger.log {
                    "reportCrash() : trace already exists."
                }
                return
            } else {
                reportCrash.storeCrash(throwable)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "reportCrash() : appendCrash()"
            }
        }
    }
}
