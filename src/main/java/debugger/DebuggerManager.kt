/*
 * Drives the SDK debugger for one SdkContext. initialize checks the remote debugger flag, handles
 * any crash report, removes the stored debugger log config and resets the in-memory log config.
 * The other two methods store a debugger log config and a debugger session id through the same
 * repository. Each method reaches storage by casting the repository's local repository to
 * LocalRepositoryImpl, so it depends on that concrete implementation.
 */
package debugger

import config.LogConfig
import core.SdkContext
import debug.DebuggerConfig
import logger.resolveLogLevel
import app.sdk2.CrashReporterFactory
import storage.LocalRepositoryImpl

/**
 * Manages SDK Debugger actions.
 */
class DebuggerManager(@JvmField val sdkContext: SdkContext) {

    fun initialize() {
        val context = sdkContext.context
        val sdkInstance = sdkContext.sdkInstance
        sdkInstance.logger.log { "DebuggerManager initialize() : " }

        // When the debugger is disabled, nothing else runs: no crash handling, and the stored log
        // config stays in place.
        if (!sdkInstance.remoteConfig.debuggerConfig.isEnabled) {
            sdkInstance.logger.log(2) { "Debugger config is not enabled." }
            return
        }

        val debuggerModuleCoordinator = CrashReporterFactory.getModuleCoordinator(
            context,
            sdkInstance,
        )
        debuggerModuleCoordinator.handleCrashReport()
        // Clear the stored debugger log config.
        (CrashReporterFactory.getRepository(
            context,
            sdkInstance,
        ).storage.localRepository as LocalRepositoryImpl).dataAccessor.preference.removeKey("core_debugger_log_config")
        // remoteConfig is reassigned with a copy that carries a new LogConfig built from
        // resolveLogLevel(0) and false, not changed in place.
        sdkInstance.remoteConfig = sdkInstance.remoteConfig.updateLogConfig(
            LogConfig(resolveLogLevel(0), false),
        )
    }

    fun updateLogConfig(config: DebuggerConfig) {
        (CrashReporterFactory.getRepository(
            sdkContext.context,
            sdkContext.sdkInstance,
        ).storage.localRepository as LocalRepositoryImpl).saveDebuggerLogConfig(config)
    }

    fun saveSessionId(sessionId: String) {
        val repository = CrashReporterFactory.getRepository(
            sdkContext.context,
            sdkContext.sdkInstance,
        )
        (repository.storage.localRepository as LocalRepositoryImpl)
            .dataAccessor.preference.putString("sdk_debugger_session_id", sessionId)
    }
}
