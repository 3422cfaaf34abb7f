package app.sdkinit

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.util2.SdkUtils
import com.moengage.core.internal.model.initialisation.OperationBlocker
import com.moengage.core.model.environment.MoEngageEnvironment
import config2.NetworkAuthorizationConfig
import config2.NetworkDataSecurityConfig
import config2.PushConfig
import core.sync.CrashReporter
import instance.AppConfig
import mellator.BlockerManager

// The config, instance and repository members under the names that the start-up runner calls
// (the network config's are in NetworkConfigAccess.kt).

internal fun SdkConfig.getStorageSecurityConfig() = storageSecurityConfig

internal fun SdkConfig.getEnvironmentConfig() = environmentConfig

internal fun SdkConfig.getPushConfig(): PushConfig = pushConfig

/** With Firebase registration off, the app registers the push token itself. */
internal val PushConfig.isRegistrationHandledByApp: Boolean get() = !fcm.isRegistrationEnabled

internal val NetworkDataSecurityConfig.encryptionKeyDebug: String get() = encryptionEncodedDebugKey

internal val NetworkDataSecurityConfig.encryptionKeyRelease: String get() = encryptionEncodedReleaseKey

internal val NetworkAuthorizationConfig.isEnabledForAllUsers: Boolean get() = shouldEnableForAllUsers

/** A test environment's instance runs under the debug id (SdkInitializer). */
internal val AppConfig.isTestEnvironment: Boolean get() = isDebug

internal fun SdkComponents.getTaskHandler() = taskHandler

internal fun SdkUtils.getBlockerManager(sdkInstance: SdkComponents): BlockerManager = getInstanceState(sdkInstance)

/** Every blocker, each re-checked against its source at start-up. */
internal val BlockerManager.blockers: List<OperationBlocker> get() = OperationBlocker.values().toList()

internal fun BlockerManager.applyBlocker(context: Context, blocker: OperationBlocker) = updateBlocker(context, blocker)

/** The instance's repository, which keeps the app's version between starts. */
internal fun SdkUtils.getAppStateManager(context: Context, sdkInstance: SdkComponents): CrashReporter =
    CrashReporterFactory.getRepository(context, sdkInstance)

internal fun SdkUtils.isSdkEnabledAndUserRegistered(sdkInstance: SdkComponents): Boolean =
    isSdkEnabled(sdkInstance) && getInstanceState(sdkInstance).isNotBlocked(OperationBlocker.USER_STATE_CONTEXT_INVALID)

/** Keeps the environment the instance runs in, read back at the next start. */
internal fun CrashReporter.storeEnvironment(environment: MoEngageEnvironment) =
    storage.local.accessor.keyValueStore.putString("core_moengage_environment", environment.name)
