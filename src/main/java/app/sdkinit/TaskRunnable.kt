/*
 * Runs one of several deferred jobs on whatever thread executes it. The integer task type picks a
 * branch of run(), and that branch casts the five untyped argument slots to the types it needs.
 * Four constructors fill the same six fields with different parameter orders: the typed ones fix
 * the task type (10 for push-token handling, 5 for Firebase core setup), and the untyped ones take
 * it as a parameter. Branch 0 performs SDK initialisation, which is module loading, then
 * configuration checks, then either full setup or lifecycle registration alone. The other branches
 * forward to plugin helpers, token registration, a work-completion wrapper or audio track release.
 */
package app.sdkinit

import android.app.Application
import android.app.job.JobScheduler
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.os.Trace
import android.util.Base64
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.lifecycle.I_2
import androidx.work.t_2
import androidx.work.v_2
import com.android.billingclient.api.N_2
import com.android.billingclient.api.s_2
import com.cloudwebrtc.webrtc.MethodCallHandlerImpl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.core.ComponentProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.remote.GrpcMetadataProvider
import com.moengage.core.exceptions.ModuleMissingError
import com.moengage.core.internal.model.logging.RemoteLogSource
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.model.IntegrationPartner
import com.moengage.core.model.SdkState
import com.moengage.core.model.environment.MoEngageEnvironment
import com.moengage.platform.internal.storage.model.storage.SharedPrefState
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState
import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl
import io.flutter.plugins.firebase.core.CoreFirebaseOptions
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.firestore.FlutterFirebaseFirestorePlugin
import io.flutter.plugins.firebase.firestore.GeneratedAndroidFirebaseFirestore
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.intrinsics.a_2
import org.webrtc.VideoTrack
import app.util2.SdkUtils
import appinfo.AppInfoProvider
import audiosink.AudioReleaseState
import audiosink.AudioTrackConfig
import mellator.BlockerLogMessage
import compliance.SdkStateHandler
import config2.NetworkDataSecurityConfig
import core.CoreInstanceProvider
import crash.CrashHandlerInstaller
import crash.SdkUncaughtExceptionHandler
import crashlog.CrashHandlerLogMessage
import debugger.DebuggerHandlerHolder
import debugmode.DebugMode
import app.dispatch3.DispatchingLambda
import encryptionlog.EncryptionKeyLogMessage
import envswitch.EnvironmentSwitchHandler
import environmentlog.EnvironmentSwitchLogMessage
import errors.IntegrationErrors
import executors.DebugExecutor
import app.sdk.SdkComponents as SdkInstance
import lifecycle.ActivityLifecycleRegistry
import lifecycle.PendingJobLogMessage
import listener.RequestListener
import logging.LogHelper
import moduleinit.ModuleInitTracker
import moe.welrolor.HandledByApplicationFailure
import moe.welrolor.MoERequestFailure
import moe.welrolor.SdkDisabledFailure
import prefs.PreferenceStore
import printer.GlobalLogger
import pushkit.PushHandlerProvider
import pushtoken.TokenLogMessage
import pushtoken.TokenRegistrationHandler
import remotelog.RemoteLogManager
import runtime.ThrowingRunnable
import runtime.TraceLabels
import sdkstate.SdkStateEvent
import security.SecurityModuleManager
import statelog.SdkStateLogMessage
import storage.LocalStorage
import storagelog.StorageStateLogMessage
import storagemigration.EncryptionStatePreferences
import storagemigration.MigrationLogMessage
import storagemigration.StorageEncryptionMigrator
import sync.ConditionSignal
import tracing.TraceSupport
import tracking.TrackingAttributes
import utils.ClassChecker
import utils.ContextUtils
import versioncheck.AppVersionRunnable

/**
 * Instances never change after construction. What each slot means depends only on taskType, so a
 * caller must put values in the slot order the matching run() branch reads. A wrong type, or null
 * in a slot cast to a non-null type, fails when run() executes, not when the object is built.
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 9 have their own branches, and every other value,
     * including the 10 set by the token constructor, falls to the default push-token branch.
     */
    @JvmField
    val taskType: Int

    /**
     * The slots are untyped so that one Runnable class can carry arguments for every branch. The
     * slot names are positional only and say nothing about the values stored in them.
     */
    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    val fourthArg: Any?

    @JvmField
    val fifthArg: Any?

    constructor(
        taskType: Int,
        context: Context?,
        firstArg: Any?,
        secondArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?
    ) {
        this.taskType = taskType
        this.firstArg = firstArg
        this.secondArg = secondArg
        // The context parameter goes into thirdArg, because that is the slot branches 0, 3, 4 and
        // 5 and the default branch read their Context from.
        this.thirdArg = context
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    constructor(
        secondArg: SdkInstance,
        thirdArg: Context,
        firstArg: String,
        fourthArg: N_2,
        fifthArg: RequestListener?
    ) {
        // Task type 10 has no branch of its own, so run() takes the default branch, which reads
        // these slots as token, SDK instance, context, payload and listener.
        this.taskType = 10
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    constructor(
        thirdArg: Context,
        firstArg: CoreFirebaseOptions,
        secondArg: String,
        fourthArg: TaskCompletionSource<*>,
        fifthArg: FlutterFirebaseCorePlugin
    ) {
        // Branch 5 passes thirdArg first to FlutterFirebaseCorePlugin.c, matching this
        // constructor's Context-first parameter order.
        this.taskType = 5
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    constructor(
        firstArg: Any?,
        thirdArg: Any?,
        secondArg: Any?,
        fourthArg: Any?,
        fifthArg: Any?,
        taskType: Int
    ) {
        // Here taskType comes last, and the second parameter goes straight into thirdArg. Callers
        // must not confuse this constructor with the first one, whose positional order differs.
        this.taskType = taskType
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.secondArg = secondArg
        this.fourthArg = fourthArg
        this.fifthArg = fifthArg
    }

    /**
     * Used by task type 6. The slots are passed in the order first, third, second, fourth, fifth,
     * the same order branches 2, 7 and 8 use, so the object expected second by J must be stored in
     * thirdArg.
     */
    private fun invokeFirestoreCall() {
        FlutterFirebaseFirestorePlugin.J(
            firstArg as FlutterFirebaseFirestorePlugin?,
            thirdArg as GeneratedAndroidFirebaseFirestore.FirestorePigeonFirebaseApp?,
            secondArg as String?,
            fourthArg as String?,
            fifthArg as GeneratedAndroidFirebaseFirestore.Result<*>?
        )
    }

    /**
     * Used by task type 7. It keeps the same first, third, second, fourth, fifth slot order, so
     * the WebView sits in thirdArg.
     */
    private fun invokeWebViewLoad() {
        WebViewClientProxyApi.WebViewClientImpl.A(
            firstArg as WebViewClientProxyApi.WebViewClientImpl?,
            thirdArg as WebView?,
            secondArg as String?,
            fourthArg as String?,
            fifthArg as String?
        )
    }

    /**
     * Used by task type 8. It uses the same slot order as the other forwarding helpers, with the
     * auth handler in secondArg.
     */
    private fun invokeHttpAuthRequest() {
        WebViewClientProxyApi.WebViewClientImpl.l(
            firstArg as WebViewClientProxyApi.WebViewClientImpl?,
            thirdArg as WebView?,
            secondArg as HttpAuthHandler?,
            fourthArg as String?,
            fifthArg as String?
        )
    }

    /**
     * Used by task type 9. The slots hold the track, an optional listener, the handler that
     * receives the listener callback, an optional config, and the signal opened once release is
     * done.
     */
    private fun releaseAudioTrack() {
        val audioTrack = firstArg as AudioTrack
        val listener = thirdArg as s_2?
        val handler = secondArg as Handler
        val config = fourthArg as AudioTrackConfig?
        val releasedSignal = fifthArg as ConditionSignal
        try {
            // flush() discards audio that is queued but not yet played before the native resources
            // are freed.
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // Posting only to a live looper thread keeps the callback from being queued on a
            // handler whose thread has already ended. A null listener skips the callback
            // completely.
            if (listener != null && handler.looper.thread.isAlive) {
                // The listener is not called on this thread. The runnable posted to the handler
                // carries the listener and config.
                handler.post(com.mixpanel.android.norlavo.debug.a_2(20, listener, config))
            }
            // This runs inside finally, so a thread waiting on the signal resumes even when flush
            // or release threw.
            releasedSignal.open()
            synchronized(AudioReleaseState.releaseExecutorLock) {
                // The shared counter is decremented under the lock so that concurrent releases
                // count correctly. For example, with two releases pending, the first takes the
                // count from 2 to 1 and keeps the executor, and the second reaches 0, shuts the
                // executor down and clears the field.
                if (--AudioReleaseState.pendingReleaseCount == 0) {
                    AudioReleaseState.releaseExecutor.shutdown()
                    AudioReleaseState.releaseExecutor = null
                }
            }
        }
    }

    /**
     * Each branch casts its slots before its own work begins, so a mismatched argument aborts that
     * task without side effects.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                // Branch 0 reads its slots as follows: first is the initializer, third the
                // context, second the SDK instance, fourth an optional requested SDK state (null
                // leaves the state unchanged), and fifth the Application used by the lifecycle
                // fallback.
                val handler = firstArg as SdkInitializer
                val context = thirdArg as Context
                val sdkInstance = secondArg as SdkInstance
                val sdkState = fourthArg as SdkState?
                val application = fifthArg as Application
                // This is declared outside the try blocks so that the saved environment read later
                // stays in scope for the switch comparison.
                var environment: MoEngageEnvironment? = null

                try {
                    // Failures while loading modules or setting up the debugger are logged and
                    // swallowed, so initialisation continues to the configuration checks.
                    LogHelper.log(sdkInstance.getLogger(), 0, null, null, InitialisationLogMessage(handler, 3), 7)
                    handler.loadModules(context, sdkInstance)
                    val debuggerHandler = DebuggerHandlerHolder.handler.value as SDKDebuggerHandlerImpl?
                    debuggerHandler?.setup(context, sdkInstance)
                } catch (e: Throwable) {
                    LogHelper.log(sdkInstance.getLogger(), 1, e, null, InitialisationLogMessage(handler, 4), 4)
                } finally {
                    // This runs in finally, so the tracker records module initialisation even when
                    // loading threw.
                    ModuleInitTracker.onModulesInitialised(sdkInstance)
                }

                // The registrar is created before the checks because the lifecycle fallback after
                // the full-setup block needs it whenever a check fails.
                val registrar = LifecycleRegistrar(sdkInstance, false, false)
                LogHelper.log(sdkInstance.getLogger(), 0, null, null, RegistrarLogMessage(registrar, 3), 7)

                // The full initialisation runs only when every configuration check passes;
                // otherwise only the application lifecycle callbacks are registered.
                val networkConfig = sdkInstance.initConfig.getNetworkConfig()
                val dataSecurityConfig = networkConfig.dataSecurityConfig
                val isNetworkSecurityValid: Boolean
                // The debug or release key is chosen by the test-environment flag. A key made only
                // of whitespace counts as blank. In debug mode, each problem is handed to the
                // debug executor instead of being thrown here, so this thread still reaches the
                // validity result.
                if (dataSecurityConfig.isEncryptionEnabled) {
                    val isKeyBlank = (if (sdkInstance.instanceMeta.isTestEnvironment) {
                        dataSecurityConfig.encryptionKeyDebug
                    } else {
                        dataSecurityConfig.encryptionKeyRelease
                    }).isBlank()
                    val keyError = IllegalStateException("Encryption Key can't be empty when the API Encryption is enabled")
                    if (DebugMode.enabled && isKeyBlank) {
                        DebugExecutor.getExecutor().execute(ThrowingRunnable(keyError, 7))
                    }
                    val moduleError = ModuleMissingError("API Encryption enabled but Security Module Missing")
                    if (DebugMode.enabled && SecurityModuleManager.getSecurityHandler() == null) {
                        DebugExecutor.getExecutor().execute(ThrowingRunnable(moduleError, 7))
                    }
                    // Valid only when the key is not blank and a security handler is registered.
                    // The handler is queried again here rather than reusing the debug check.
                    isNetworkSecurityValid = !(isKeyBlank || SecurityModuleManager.getSecurityHandler() == null)
                } else {
                    isNetworkSecurityValid = true
                }

                val authorizationConfig = networkConfig.authorizationConfig
                val isEnabledForAllUsers = authorizationConfig.isEnabledForAllUsers
                val isJwtEnabled = authorizationConfig.isJwtEnabled
                val isAuthorizationValid: Boolean
                // Enabling JWT for all users without enabling JWT itself is rejected outright.
                // Otherwise, for example, isJwtEnabled=false gives valid, isJwtEnabled=true with a
                // handler gives valid, and isJwtEnabled=true with no handler raises a
                // missing-module error and gives invalid.
                if (isEnabledForAllUsers && !isJwtEnabled) {
                    IntegrationErrors.raise(IllegalStateException("To enable JWT Authorization for all users, isJwtEnabled should be true in NetworkAuthorizationConfig"))
                    isAuthorizationValid = false
                } else if (!isJwtEnabled || SecurityModuleManager.getSecurityHandler() != null) {
                    isAuthorizationValid = true
                } else {
                    IntegrationErrors.raise(ModuleMissingError("JWT Authorization enabled but Security Module Missing"))
                    isAuthorizationValid = false
                }

                // The full setup runs only when both network checks pass. Any failed check, here
                // or in the nested checks, skips to the lifecycle registration below the block.
                if (isNetworkSecurityValid && isAuthorizationValid) {
                    val storageSecurityConfig = sdkInstance.initConfig.getStorageSecurityConfig()
                    // Storage is invalid only when storage encryption is enabled and no security
                    // handler exists. With encryption off, a missing handler does not matter.
                    val isStorageSecurityValid = !(storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled &&
                            SecurityModuleManager.getSecurityHandler() == null)
                    val storageError = ModuleMissingError("Security Module is missing. Cannot enable Storage Encryption.")
                    if (DebugMode.enabled && !isStorageSecurityValid) {
                        DebugExecutor.getExecutor().execute(ThrowingRunnable(storageError, 7))
                    }
                    if (isStorageSecurityValid) {
                        val partner = sdkInstance.initConfig.integrationPartner
                        // Only the two listed partners need their integration class on the
                        // classpath. Every other partner, including none, passes.
                        val isPartnerAvailable = when (partner) {
                            IntegrationPartner.M_PARTICLE -> ClassChecker(0)
                                .areClassesAvailable(arrayOf("com.moengage.mparticle.kits.MoEngageKit"))
                            IntegrationPartner.SEGMENT -> ClassChecker(0)
                                .areClassesAvailable(arrayOf("com.segment.analytics.kotlin.destinations.moengage.MoEngageDestination"))
                            else -> true
                        }
                        val partnerError = ModuleMissingError("Integration artifact is missing for: $partner")
                        if (DebugMode.enabled && !isPartnerAvailable) {
                            DebugExecutor.getExecutor().execute(ThrowingRunnable(partnerError, 7))
                        }
                        if (isPartnerAvailable) {
                            LogHelper.log(sdkInstance.getLogger(), 3, null, null, InitialisationLogMessage(handler, 0), 6)
                            LogHelper.log(sdkInstance.getLogger(), 3, null, null, InitialisationLogMessage(handler, 2), 6)

                            try {
                                GlobalLogger.print(0, null, null, CrashHandlerLogMessage(15), 7)
                                // Locking on CrashHandlerInstaller and checking its flag installs
                                // the handler at most once per process, even when several
                                // instances initialise at once. The previous default handler is
                                // passed to the new one rather than being dropped.
                                synchronized(CrashHandlerInstaller) {
                                    if (!CrashHandlerInstaller.isInstalled) {
                                        GlobalLogger.print(0, null, null, CrashHandlerLogMessage(16), 7)
                                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                                        Thread.setDefaultUncaughtExceptionHandler(
                                            SdkUncaughtExceptionHandler(context, defaultUncaughtExceptionHandler)
                                        )
                                        CrashHandlerInstaller.isInstalled = true
                                    }
                                }
                            } catch (e: Throwable) {
                                GlobalLogger.print(1, e, null, CrashHandlerLogMessage(15), 4)
                            }

                            // Cancel jobs left pending by the SDK's own services
                            try {
                                GlobalLogger.print(0, null, null, PendingJobLogMessage(16), 7)
                                // "jobscheduler" is the JOB_SCHEDULER_SERVICE name. Any pending
                                // job whose service package contains "com.moengage"
                                // (case-sensitive) is cancelled, and other apps' jobs are left
                                // alone.
                                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                                val allPendingJobs = jobScheduler.allPendingJobs
                                for (info in allPendingJobs) {
                                    val packageName = info.service.packageName
                                    if (packageName.contains("com.moengage", false)) {
                                        jobScheduler.cancel(info.id)
                                    }
                                }
                            } catch (e: Throwable) {
                                GlobalLogger.print(1, e, null, PendingJobLogMessage(16), 4)
                            }

                            val applicationContext = context.applicationContext
                            // Created before the try so that the catch block can log through the
                            // same migrator.
                            val migrator = StorageEncryptionMigrator(applicationContext, sdkInstance, false, 0.toByte())
                            try {
                                LogHelper.log(sdkInstance.getLogger(), 0, null, null, MigrationLogMessage(migrator, 0), 7)
                                val appId = sdkInstance.instanceMeta.appId
                                EncryptionStatePreferences.storageHelper.value
                                // The stored int is used as an index into
                                // StorageEncryptionState.values(), with 1 as the default when
                                // nothing is saved. The key carries the appId, so each app id
                                // keeps its own state. An out-of-range index throws and is caught
                                // below, and the state is then not saved.
                                val savedEncryptionState = StorageEncryptionState.values()[
                                    EncryptionStatePreferences.getPreferences(applicationContext)
                                        .getInt("is_storage_encryption_enabled" + appId, 1)
                                ]
                                val savedPrefString = EncryptionStatePreferences.getPreferences(applicationContext)
                                    .getString("core_moengage_pref_state" + appId, null)
                                // valueOf throws for an unknown name. That exception is also
                                // caught below and skips the migration and the save.
                                var savedPrefState: SharedPrefState? = if (savedPrefString != null) {
                                    SharedPrefState.valueOf(savedPrefString)
                                } else {
                                    null
                                }
                                val encrypted = StorageEncryptionState.ENCRYPTED
                                val wasEncrypted = savedEncryptionState == encrypted
                                // When no preference state was saved, it is inferred from the
                                // encryption state: ENCRYPTED implies ENCRYPTED_V1, and anything
                                // else implies NON_ENCRYPTED.
                                if (savedPrefState == null) {
                                    savedPrefState = if (wasEncrypted) {
                                        SharedPrefState.ENCRYPTED_V1
                                    } else {
                                        SharedPrefState.NON_ENCRYPTED
                                    }
                                }
                                val isEncryptionEnabled = sdkInstance.initConfig.getStorageSecurityConfig()
                                    .storageEncryptionConfig.isEncryptionEnabled
                                LogHelper.log(
                                    sdkInstance.getLogger(), 0, null, null,
                                    StorageStateLogMessage(1, migrator, savedEncryptionState, savedPrefState, isEncryptionEnabled), 7
                                )
                                // The config is compared with the saved state. Disabled over an
                                // encrypted store means decrypt. Enabled over a non-encrypted
                                // store means encrypt. Enabled over an encrypted store whose
                                // preferences are not yet V2 means migrating the preferences with
                                // a fresh migrator. For example, enabled, saved ENCRYPTED and no
                                // saved preference state gives V1, which takes the third branch.
                                if (!isEncryptionEnabled && savedEncryptionState == encrypted) {
                                    LogHelper.log(sdkInstance.getLogger(), 0, null, null, MigrationLogMessage(migrator, 1), 7)
                                    migrator.decryptStorage(applicationContext, sdkInstance, savedPrefState)
                                } else if (isEncryptionEnabled && savedEncryptionState == StorageEncryptionState.NON_ENCRYPTED) {
                                    LogHelper.log(sdkInstance.getLogger(), 0, null, null, MigrationLogMessage(migrator, 2), 7)
                                    migrator.encryptStorage(applicationContext, sdkInstance)
                                } else if (isEncryptionEnabled && savedEncryptionState == encrypted &&
                                    savedPrefState != SharedPrefState.ENCRYPTED_V2
                                ) {
                                    LogHelper.log(sdkInstance.getLogger(), 0, null, null, MigrationLogMessage(migrator, 3), 7)
                                    StorageEncryptionMigrator(applicationContext, sdkInstance, false, 0.toByte())
                                        .migrateSharedPreferences(savedPrefState)
                                }
                                // The saved state always reflects the current config: ENCRYPTED
                                // with ENCRYPTED_V2 when enabled, NON_ENCRYPTED with NON_ENCRYPTED
                                // otherwise. A later start with an unchanged config therefore
                                // takes none of the branches above. Nothing is saved if a step
                                // before this threw.
                                migrator.saveEncryptionState(
                                    if (!sdkInstance.initConfig.getStorageSecurityConfig().storageEncryptionConfig.isEncryptionEnabled) {
                                        StorageEncryptionState.NON_ENCRYPTED
                                    } else {
                                        encrypted
                                    },
                                    if (sdkInstance.initConfig.getStorageSecurityConfig().storageEncryptionConfig.isEncryptionEnabled) {
                                        SharedPrefState.ENCRYPTED_V2
                                    } else {
                                        SharedPrefState.NON_ENCRYPTED
                                    }
                                )
                                LogHelper.log(sdkInstance.getLogger(), 0, null, null, MigrationLogMessage(migrator, 4), 7)
                            } catch (e: Throwable) {
                                LogHelper.log(sdkInstance.getLogger(), 1, e, null, MigrationLogMessage(migrator, 5), 4)
                            }

                            // Every blocker in the manager's list is applied, in list order,
                            // before remote logging and the environment checks run.
                            val blockerManager = SdkUtils.getBlockerManager(sdkInstance)
                            val blockers = blockerManager.blockers
                            LogHelper.log(
                                blockerManager.sdkInstance.getLogger(), 0, null, null,
                                BlockerLogMessage(blockerManager, 0), 7
                            )
                            for (blocker in blockers) {
                                blockerManager.applyBlocker(context, blocker)
                            }

                            RemoteLogManager.setup(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)

                            val environmentHandler = EnvironmentSwitchHandler(7)
                            val initConfig = sdkInstance.initConfig
                            try {
                                LogHelper.log(
                                    sdkInstance.getLogger(), 0, null, null,
                                    DispatchingLambda(27, environmentHandler, sdkInstance), 7
                                )
                                val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                                // The previously saved environment must be read before the current
                                // one is stored on the next line. Storing first would make the
                                // saved value always equal the current one and hide every switch.
                                val savedEnvironment = (((repository.storage.local as LocalStorage)
                                    .preferenceStore) as PreferenceStore).sharedPreferences
                                    .getString("core_moengage_environment", null)
                                if (savedEnvironment != null) {
                                    environment = MoEngageEnvironment.valueOf(savedEnvironment)
                                }
                                LogHelper.log(
                                    sdkInstance.getLogger(), 0, null, null,
                                    DispatchingLambda(28, environmentHandler, environment), 7
                                )
                                repository.storeEnvironment(initConfig.getEnvironmentConfig().environment)
                                // A null saved environment means no earlier run stored one, so
                                // there is nothing to compare and no switch is handled.
                                if (environment == null) {
                                    LogHelper.log(sdkInstance.getLogger(), 0, null, null, EnvironmentLogMessage(environmentHandler, 0), 7)
                                } else {
                                    val currentEnvironment = initConfig.getEnvironmentConfig().environment
                                    val isDebuggable = ContextUtils.isDebuggable(context)
                                    val defaultEnvironment = MoEngageEnvironment.DEFAULT
                                    // Moving between DEFAULT and LIVE/TEST is not a switch when it
                                    // matches the app's debuggable state
                                    if (environment != currentEnvironment &&
                                        (environment != defaultEnvironment || currentEnvironment != MoEngageEnvironment.LIVE || isDebuggable) &&
                                        (environment != MoEngageEnvironment.LIVE || currentEnvironment != defaultEnvironment || isDebuggable) &&
                                        (environment != defaultEnvironment || currentEnvironment != MoEngageEnvironment.TEST || !isDebuggable) &&
                                        (environment != MoEngageEnvironment.TEST || currentEnvironment != defaultEnvironment || !isDebuggable)
                                    ) {
                                        // For example, with saved DEFAULT and current LIVE, a
                                        // non-debuggable app fails the second clause and no switch
                                        // happens, while a debuggable app passes all four clauses
                                        // and the switch is handled. With saved TEST and current
                                        // DEFAULT, a debuggable app fails the fourth clause.
                                        LogHelper.log(sdkInstance.getLogger(), 0, null, null, EnvironmentLogMessage(environmentHandler, 2), 7)
                                        LogHelper.log(sdkInstance.getLogger(), 0, null, null, EnvironmentSwitchLogMessage(18), 7)
                                        val notifier = app.lifecycle.LifecycleNotifier.get(sdkInstance)
                                        val state = SdkTrackingState.SDK_ENVIRONMENT_SWITCHED
                                        val attributes = TrackingAttributes()
                                        // The tracking event is dispatched before the switch is
                                        // handled, so listeners see it before stored data changes.
                                        notifier.dispatch(SdkStateEvent(state, false, attributes))
                                        environmentHandler.handleEnvironmentSwitch(context, sdkInstance)
                                        LogHelper.log(sdkInstance.getLogger(), 0, null, null, EnvironmentLogMessage(environmentHandler, 3), 7)
                                    } else {
                                        LogHelper.log(sdkInstance.getLogger(), 0, null, null, EnvironmentLogMessage(environmentHandler, 1), 7)
                                    }
                                }
                            } catch (e: Throwable) {
                                LogHelper.log(sdkInstance.getLogger(), 1, e, null, EnvironmentLogMessage(environmentHandler, 4), 4)
                            }

                            val currentSecurityConfig = sdkInstance.initConfig.getNetworkConfig().dataSecurityConfig
                            // The chosen key is Base64-decoded with default flags, the decoded
                            // bytes are read as UTF-8, and the result is written to preferences
                            // under network_data_encryption_key. The data security config of the
                            // storage's own SDK instance is then replaced. If decoding fails, for
                            // example on invalid Base64, the error is logged through the storage
                            // instance's logger and the config is left as it was.
                            if (currentSecurityConfig.isEncryptionEnabled) {
                                val encryptionEncodedKey = if (sdkInstance.instanceMeta.isTestEnvironment) {
                                    currentSecurityConfig.encryptionKeyDebug
                                } else {
                                    currentSecurityConfig.encryptionKeyRelease
                                }
                                val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
                                val localStorage = repository.storage.local as LocalStorage
                                val storageSdkInstance = localStorage.sdkInstance as SdkInstance
                                try {
                                    val charset = Charsets.UTF_8
                                    val bytes = encryptionEncodedKey.toByteArray(charset)
                                    val decoded = Base64.decode(bytes, 0)
                                    val decodedKey = String(decoded, charset)
                                    (localStorage.preferenceStore as PreferenceStore).sharedPreferences
                                        .putString("network_data_encryption_key", decodedKey)
                                    val storedNetworkConfig = storageSdkInstance.initConfig.getNetworkConfig()
                                    val updatedSecurityConfig = NetworkDataSecurityConfig("", "", true)
                                    storedNetworkConfig.dataSecurityConfig = updatedSecurityConfig
                                } catch (e: Throwable) {
                                    LogHelper.log(
                                        storageSdkInstance.getLogger(), 1, e, null,
                                        EncryptionKeyLogMessage(localStorage, 0), 4
                                    )
                                }
                            }

                            // Ordinal 0 enables the SDK and ordinal 1 disables it. Any other
                            // ordinal throws, and this throw is not caught inside this branch.
                            if (sdkState != null) {
                                val stateHandler = SdkStateHandler(sdkInstance, 5)
                                LogHelper.log(sdkInstance.getLogger(), 0, null, null, SdkStateLogMessage(10, stateHandler, sdkState), 7)
                                val ordinal = sdkState.ordinal
                                if (ordinal != 0) {
                                    if (ordinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    stateHandler.disableSdk(context, false)
                                } else {
                                    stateHandler.enableSdk(context, false)
                                }
                            }

                            val appStateManager = SdkUtils.getAppStateManager(context, sdkInstance)
                            val versionCode = AppInfoProvider.getAppMeta(context).versionCode
                            // The version check is submitted to the instance's task handler, so it
                            // runs after this method rather than inline.
                            appStateManager.sdkInstance.getTaskHandler()
                                .execute(AppVersionRunnable(appStateManager, versionCode, 2))
                            // Components are initialised last, after crash handling, migration,
                            // blockers, environment and state are settled. The return then keeps
                            // the full path from also running the fallback registration below.
                            handler.initialiseComponents(context, sdkInstance)
                            return
                        }
                    }
                }

                try {
                    // Locking on the registrar class serialises registration across instances.
                    // Application callbacks are registered directly, and the registrar's remaining
                    // work is submitted to the task handler. Any failure is logged with the
                    // registrar's own logger.
                    synchronized(LifecycleRegistrar::class.java) {
                        LogHelper.log(sdkInstance.getLogger(), 0, null, null, RegistrarLogMessage(registrar, 0), 7)
                        ActivityLifecycleRegistry.register(application)
                        CoreInstanceProvider.getLifecycleHandlerForInstance(sdkInstance)
                            .registerApplicationCallbacks(application)
                        sdkInstance.getTaskHandler().submit(DispatchingLambda(26, registrar, application))
                        LogHelper.log(sdkInstance.getLogger(), 3, null, null, RegistrarLogMessage(registrar, 1), 6)
                    }
                } catch (e: Throwable) {
                    LogHelper.log(registrar.sdkInstance.getLogger(), 1, e, null, RegistrarLogMessage(registrar, 2), 4)
                }
            }

            1 -> {
                // Branch 1 reads its slots as follows: third is the trace label, second the block
                // to run, fourth the live value that receives the outcome, and fifth the
                // completer.
                val label = thirdArg as String
                val block = secondArg as () -> Unit
                val liveData = fourthArg as I_2<Any>
                val completer = fifthArg as androidx.concurrent.futures.j_2<Any>
                // Tracing is checked once and the result reused in finally, so beginSection and
                // endSection stay paired even if the tracing state changes while the block runs.
                val isTracingEnabled = TraceSupport.isEnabled()
                try {
                    if (isTracingEnabled) {
                        Trace.beginSection(TraceLabels.truncate(label))
                    }
                    try {
                        block.invoke()
                        val success = t_2.b
                        // On success, the same value goes to both the live value and the
                        // completer.
                        liveData.postValue(success)
                        completer.a(success)
                    } catch (e: Throwable) {
                        // On failure, the live value receives a wrapper around the exception and
                        // the completer gets the exception itself. The error is not rethrown, so
                        // the trace section still closes normally.
                        liveData.postValue(v_2(e))
                        completer.b(e)
                    }
                } finally {
                    if (isTracingEnabled) {
                        Trace.endSection()
                    }
                }
            }

            // Forwards with the same first, third, second, fourth, fifth slot order as the private
            // helpers, so the VideoTrack belongs in thirdArg.
            2 -> MethodCallHandlerImpl.a(
                firstArg as MethodCallHandlerImpl?,
                thirdArg as VideoTrack?,
                secondArg as String?,
                fourthArg as String?,
                fifthArg as String?
            )

            // Unlike the other forwarding branches, this one passes the slots in natural order,
            // with the completion source in secondArg and the Context in thirdArg.
            3 -> FirestoreClient.t(
                firstArg as FirestoreClient?,
                secondArg as TaskCompletionSource<*>?,
                thirdArg as Context?,
                fourthArg as ComponentProvider?,
                fifthArg as GrpcMetadataProvider?
            )

            4 -> {
                // The SDK instance comes from the token handler rather than a slot, so the
                // handler's instance decides the checks and logging.
                val tokenHandler = firstArg as TokenRegistrationHandler
                val sdkInstance = tokenHandler.sdkInstance
                val listener = secondArg as RequestListener?
                val context = thirdArg as Context?
                val token = fourthArg as String?
                val serviceName = fifthArg as String?
                try {
                    // If the SDK is disabled or no user is registered, the listener gets a failure
                    // and nothing is sent. A null listener means the request is dropped silently.
                    if (!SdkUtils.isSdkEnabledAndUserRegistered(sdkInstance)) {
                        listener?.onFailure(
                            MoERequestFailure(
                                SdkDisabledFailure,
                                "SDK disabled or user not registered",
                                null
                            )
                        )
                    } else if (sdkInstance.initConfig.getPushConfig().isRegistrationHandledByApp) {
                        // the application is responsible for sending the token
                        listener?.onFailure(
                            MoERequestFailure(
                                HandledByApplicationFailure,
                                "Token registration handled by Application ",
                                null
                            )
                        )
                    } else {
                        // Reached only when the SDK is enabled, a user is registered and the app
                        // has not taken over registration.
                        tokenHandler.registerToken(context, token, serviceName, listener)
                    }
                } catch (e: Throwable) {
                    // Any exception is logged and then passed to the listener's onError, so
                    // callers see failures through the same listener as results.
                    LogHelper.log(sdkInstance.getLogger(), 1, e, null, TokenLogMessage(tokenHandler, 0), 4)
                    listener?.onError(e)
                }
            }

            // Slot order matches the Context-first typed constructor that sets task type 5.
            5 -> FlutterFirebaseCorePlugin.c(
                thirdArg as Context?,
                firstArg as CoreFirebaseOptions?,
                secondArg as String?,
                fourthArg as TaskCompletionSource<*>?,
                fifthArg as FlutterFirebaseCorePlugin?
            )

            6 -> invokeFirestoreCall()

            7 -> invokeWebViewLoad()

            8 -> invokeHttpAuthRequest()

            // Task type 9 relies on its caller having raised the shared pending-release count,
            // since the helper decrements it in finally.
            9 -> releaseAudioTrack()

            else -> {
                // Reached for task type 10 from the typed constructor and for any unlisted type.
                // The SDK instance is required here, and the other slots may be null because they
                // are handed straight to the instance's push handler.
                val sdkInstance = secondArg as SdkInstance
                val context = thirdArg as Context?
                val token = firstArg as String?
                val payload = fourthArg as N_2?
                val listener = fifthArg as RequestListener?
                PushHandlerProvider.getPushHandler(sdkInstance).handleToken(context, token, payload, listener)
            }
        }
    }
}
