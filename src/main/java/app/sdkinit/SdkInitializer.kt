/*
 * Creates, registers and initialises SDK instances. initialise checks the app id under the shared
 * lock and works out whether the instance is in test mode. It then registers a new SdkComponents
 * and queues its start-up work on that instance's task handler. initialiseComponents then takes
 * such an instance through several steps in order: remote config, log settings, app meta, launch
 * tracking, init-source reporting, the SDK_INITIALISED event, and finally the initialised flag
 * with a task posted to the main thread. loadModules finds ModuleInitializer implementations
 * through ServiceLoader and adds their module info to GlobalCache.
 */
package app.sdkinit

import player.DispatchTask

import app.init.SdkBootstrap

import app.sdk.SdkComponents

import android.app.Application
import android.content.Context

import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.internal.model.logging.RemoteLogSource
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.model.IntegrationPartner
import com.moengage.core.model.SdkState

import app.sync.SyncScheduler

import app.options.LoadOptions

import app.media.LoadResult
import app.media.MediaLoader

import java.util.ServiceLoader

import kotlin.NoWhenBranchMatchedException

import config2.LogConfig

import app.core.CoreInstanceProvider
import app.sdk2.InstanceRegistry
import app.sdk2.ModuleInitializer

import app.build.BuildState
import app.cache.GlobalCache
import app.debug.DebuggerLogConfig
import app.media.SdkFacade
import app.initstate.InitStateMessage
import app.internal.InternalHelpers
import app.logger.RemoteLogHandler
import app.logging.log
import instance.AppConfig
import app.prefs.PreferenceStore
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleNotifier
import config.ConfigMap
import platform.executor.Job
import app.tracking.ConfigSourceTracker
import app.utils.CoreUtils
import app.util2.SdkUtils

/**
 * Creates SDK instances, registers them and drives their initialisation.
 */
class SdkInitializer(@JvmField val lock: Any) : com.google.android.play.integrity.internal.k_2 {

    /**
     * Every type value, 2 included, produces a new lock object, so two initializers built this way
     * never share a lock.
     */
    constructor(type: Int) : this(
        when (type) {
            2 -> Any()
            else -> Any()
        }
    )

    companion object {

        @JvmStatic
        fun createLoader(glide: com.bumptech.glide.c_2): MediaLoader {
            LoadOptions(0)
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }

    /**
     * Returns the same object that initialise synchronises on.
     */
    override fun a(): Any = lock

    /**
     * The scheduler is not read, and the result is always LoadResult.DEFAULT.
     */
    fun resultFor(scheduler: SyncScheduler): LoadResult = LoadResult.DEFAULT

    /**
     * Creates and registers the SDK instance for [initConfig] and queues its initialisation.
     * Returns `null` when the instance could not be registered.
     */
    fun initialise(
        initConfig: SdkConfig,
        application: Application,
        sdkState: SdkState,
    ): SdkComponents? {
        // Validation, registration and task queueing all run under the lock, so concurrent calls
        // on one initializer register instances one at a time; the lock is released on every
        // return and throw.
        synchronized(lock) {
            val applicationContext = application.applicationContext
            val appId = initConfig.appId
            // The global debug flag is set before the environment is resolved because environment
            // ordinal 2 reads it.
            BuildState.isDebugBuild = CoreUtils.isDebugBuild(applicationContext)
            if (initConfig.appId.isBlank()) {
                throw IllegalStateException("Workspace-Id is empty, MoEngage SDK cannot be initialised.")
            }
            // The environment ordinal decides test mode: 0 is live, 1 is test, and 2 follows the
            // build, so ordinal 2 in a debug build gives test mode; any other ordinal throws.
            val isTestEnvironment = when (initConfig.environmentConfig.environment.ordinal) {
                0 -> false
                1 -> true
                2 -> BuildState.isDebugBuild
                else -> throw NoWhenBranchMatchedException()
            }
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }
            // Test environments run under a separate instance id.
            initConfig.appId = if (isTestEnvironment) appId + "_DEBUG" else appId
            // AppConfig gets the unsuffixed id while initConfig keeps the suffixed one, e.g. "abc"
            // in test mode gives initConfig.appId "abc_DEBUG" and AppConfig("abc", true).
            val sdkInstance = SdkComponents(AppConfig(appId, isTestEnvironment), initConfig)
            // Bootstrap and the two queued tasks run only when the registry accepts the instance;
            // otherwise the method logs and returns null.
            if (InstanceRegistry.addInstance(sdkInstance)) {
                SdkBootstrap.initialize(application)
                // The INITIALISATION job is submitted to the task handler, while the second
                // runnable with type 5 is passed to execute.
                sdkInstance.taskHandler.submit(
                    Job(
                        "INITIALISATION",
                        true,
                        TaskRunnable(this, applicationContext, sdkInstance, sdkState, application, 0)
                    )
                )
                sdkInstance.taskHandler.execute(app.tasks2.TaskRunnable(this, sdkInstance, application, 5))
                // Logging sits in its own try so a logging failure cannot stop the registered
                // instance from being returned.
                try {
                    sdkInstance.logger.log(3) { "Core_SdkInitializer initialise(): initialisation queued" }
                    sdkInstance.logger.log(3) { "Core_SdkInitializer initialise(): config: ${sdkInstance.initConfig}" }
                    sdkInstance.logger.log(3) { "Core_SdkInitializer initialise(): completed" }
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer initialise(): " }
                }
                return sdkInstance
            }
            SdkFacade.log { "Core_SdkInitializer initialise(): instance could not be registered" }
        }
        // Reached only when registration is refused; a blank id throws instead of returning null.
        return null
    }

    /** Loads the remote config, applies log settings and notifies that the SDK is initialised. */
    fun initialiseComponents(
        context: Context,
        sdkInstance: SdkComponents,
    ) {
        val initConfig = sdkInstance.initConfig
        sdkInstance.logger.log(3) { "Core_SdkInitializer initialiseComponents(): " }
        try {
            sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): loading remote config" }
            // Held in a var because an active debugger log config may replace it with an updated
            // copy.
            var remoteConfig = SdkFacade(22).loadRemoteConfig(context, sdkInstance)
            val debuggerLogConfig = (CoreInstanceProvider.getRepository(context, sdkInstance)
                .storage.preferences as PreferenceStore).getDebuggerLogConfig()
            val currentTimeMillis = System.currentTimeMillis()
            // An unexpired debugger log config overrides the remote log config.
            if (debuggerLogConfig.isEnabled && debuggerLogConfig.expiryTime > currentTimeMillis) {
                sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): using debugger log config" }
                remoteConfig = remoteConfig.updateLogConfig(sdk.model.LogConfig(debuggerLogConfig.level, true))
            } else {
                sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): storing remote log config" }
                val repository = CoreInstanceProvider.getRepository(context, sdkInstance)
                val logConfig = remoteConfig.logConfig
                (repository.storage.preferences as PreferenceStore).storeDebuggerLogConfig(
                    DebuggerLogConfig(logConfig.level, -1L, logConfig.isEnabled)
                )
            }
            // Assigned before the blocker update and the remote-logging check because both read
            // sdkInstance.remoteConfig.
            sdkInstance.remoteConfig = remoteConfig
            SdkUtils.getInstanceState(sdkInstance).updateBlocker(context, OperationBlocker.ACCOUNT_SUSPENDED)
            if (sdkInstance.remoteConfig.logConfig.isEnabled) {
                RemoteLogHandler.enableRemoteLogging(context, sdkInstance, RemoteLogSource.REMOTE_CONFIG)
            }
            if ((CoreInstanceProvider.getRepository(context, sdkInstance)
                    .storage.preferences as PreferenceStore).isLogStatusEnabled()
            ) {
                // A stored log-status flag forces level 5 logging on initConfig, whatever the
                // remote config says.
                initConfig.logConfig = LogConfig(5, true)
            }
        } catch (throwable: Throwable) {
            // A throw before the assignment above leaves sdkInstance.remoteConfig as it was; the
            // later steps still run.
            sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer initialiseComponents(): " }
        }
        try {
            // Has its own try so a failure to read app meta does not skip launch tracking or the
            // state notifications.
            GlobalCache.appMeta = CoreUtils.getAppMeta(context)
            sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): app meta loaded" }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer initialiseComponents(): " }
        }
        val integrationPartner = initConfig.integrationPartner
        // The launch is tracked when there is no partner or when the partner is anything but
        // SEGMENT or M_PARTICLE.
        if (integrationPartner == null ||
            integrationPartner != IntegrationPartner.SEGMENT && integrationPartner != IntegrationPartner.M_PARTICLE
        ) {
            try {
                sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): tracking launch" }
                CoreInstanceProvider.getLaunchTracker(sdkInstance)
                    .track(context, sdkInstance.remoteConfig.dataTrackingConfig)
            } catch (throwable: Throwable) {
                sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer initialiseComponents(): " }
            }
        }
        val configSourceTracker = ConfigSourceTracker()
        try {
            // The same tracker is logged with 0 before reporting and with 1 on failure.
            sdkInstance.logger.log(message = InitStateMessage(configSourceTracker, 0))
            val initStateReporter = InternalHelpers.getInitStateReporter(context, sdkInstance)
            // The source enum name is sent lowercased under the key initialisationConfigSource.
            // The send goes through a task on the reporter's handler, so it runs later rather than
            // inline.
            val configSource = initConfig.initialisationConfigSource.name.lowercase()
            val attributes = mapOf("initialisationConfigSource" to configSource)
            initStateReporter.sdkInstance.taskHandler.submit(
                DispatchTask(9, initStateReporter, attributes)
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = InitStateMessage(configSourceTracker, 1))
        }
        sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): notifying sdk state" }
        // This notification sits outside any try, so an exception here propagates to the caller
        // and skips marking the instance initialised.
        val stateNotifier = LifecycleNotifier.get(sdkInstance)
        val properties = ConfigMap()
        // The workspaceId attribute carries the instance id of the notifier's own instance.
        properties.addAttribute("workspaceId", stateNotifier.sdkInstance.instanceMeta.instanceId)
        stateNotifier.dispatch(LifecycleEvent(SdkTrackingState.SDK_INITIALISED, false, properties))
        try {
            sdkInstance.logger.log { "Core_SdkInitializer initialiseComponents(): marking initialised" }
            // The flag is set before InitialiseSdkTask is posted, so that task sees the instance
            // as initialised.
            CoreInstanceProvider.getStateCache(sdkInstance).initState.isInitialised = true
            CoreUtils.runOnMainThread(InitialiseSdkTask(sdkInstance, this))
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer initialiseComponents(): " }
        }
    }

    /** Loads the modules (ModuleInitializer) registered for [ServiceLoader] and collects their module info. */
    fun loadModules(
        context: Context,
        sdkInstance: SdkComponents,
    ) {
        try {
            sdkInstance.logger.log { "Core_SdkInitializer loadModules(): " }
            // Implementations are looked up with ModuleInitializer's own class loader.
            val loader = ServiceLoader.load(ModuleInitializer::class.java, ModuleInitializer::class.java.classLoader)
            val handlers = loader.toList()
            val moduleInfoList = ArrayList<Any?>()
            for (handler in handlers) {
                // Each module has its own try, so a failing module is logged and skipped while the
                // rest still load. If setup succeeds but getModuleInfo throws, none of that
                // module's info is kept.
                try {
                    handler.setup(context, sdkInstance)
                    moduleInfoList.addAll(handler.getModuleInfo())
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer loadModules(): failed for $handler" }
                }
            }
            // Info is buffered locally and added to GlobalCache in a single addAll after every
            // handler has run.
            GlobalCache.moduleInfo.addAll(moduleInfoList)
        } catch (throwable: Throwable) {
            // Catches failures in the ServiceLoader lookup, iteration or final addAll; in that
            // case nothing from this call reaches GlobalCache.
            sdkInstance.logger.log(1, throwable) { "Core_SdkInitializer loadModules(): " }
        }
    }

}
