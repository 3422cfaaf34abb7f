/*
 * Builds log text lazily: each supplier is passed as the message to a logger, and the text is
 * built in invoke rather than at the call site. invoke picks a message by kind and inserts
 * argument, and sometimes owner, into it. Several kinds cast owner or argument to a specific type,
 * so a supplier built with the wrong type for its kind fails only when invoke runs. Kind 26 builds
 * no text. It de-initialises the owning SdkInitializer's SDK instance: it sends a lifecycle event,
 * clears the per-instance caches, then removes the instance from the registry.
 */
package app.state.observers

import android.app.Application
import app.analytics.AnalyticsInstances
import app.blocker.SdkOperationBlockerManager
import app.cache.ComponentHolder
import app.campaign.NortaVanRequest
import app.common.CommonInstances
import app.core.messages.InitMessages
import app.core.registry.ControllerRegistry
import app.sdk2.InstanceRegistry as SdkRegistry
import app.init.SdkBootstrap
import app.crash.CrashInstances
import app.inapp.batch.NortaVanBatch
import app.nortavan.model.NortaVanMeta
import app.lifecycle.LifecycleEvent
import app.logging.GlobalLogger
import app.logging.log
import app.model.Properties
import app.modules.ModuleLifecycle
import app.registry.RegistryMessages
import app.sdk.InitializerMessages
import app.sdkinit.SdkInitializer
import app.sdk.SdkComponents as SdkInstance
import app.storage2.StorageProvider
import app.usage.FeaturesUsageTracker
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import app.lifecycle.LifecycleNotifier
import kotlin.jvm.internal.Ref

/**
 * Builds the log message selected by [kind]; kind 26 de-initialises the SDK instance of the
 * owning [SdkInitializer] instead.
 */
internal class LogMessageSupplier(
    private val kind: Int,
    private val owner: Any?,
    private val argument: Any?
) : () -> Any {
    /**
     * The return type is Any because kind 26 yields Unit while every other branch yields a String.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Kinds 0 and 1 give the same text. PushBaseStateObserver passes 0 for user events and
            // 1 for tracking-state events.
            0 -> "PushBase_10.1.0_PushBaseStateObserver onStateChange(): data: $argument"
            1 -> "PushBase_10.1.0_PushBaseStateObserver onStateChange(): data: $argument"
            2 -> "Core_UserAttributeHandler processUserUniqueId(): New User is identified with Id: $argument"
            3 -> "Core_SdkOperationBlockerManager evaluateAndUpdateInstanceStateBlocker() : $argument"
            4 -> "InApp_11.2.0_InAppRepository fetchCampaignsPayload() : $argument"
            5 -> "InApp_11.2.0_InAppRepository syncDeviceLevelFrequencyData() : deviceLevelFrequencyData: $argument"
            6 -> "Core_EncryptionHandler onStorageEncryptionDisabled() : Storage Encryption is disabled, " +
                    "will clear the shared pref: $argument and migrate required data"
            // owner must be a ComponentHolder here, because its tag starts the text; any other
            // owner makes the cast throw ClassCastException.
            7 -> "${(owner as ComponentHolder).tag} createBaseFolderIfRequired() : Creating base folder $argument"
            8 -> "Core_MigrationHandler migrateDatabase() : previous state $argument"
            9 -> "Core_MigrationHandler getCurrentSharedPreference(): currentState = $argument"
            10 -> "InApp_11.2.0_Marshaller nortaVanBatchToContentValues(): $argument"
            11 -> "InApp_11.2.0_Marshaller nortaVanEventToContentValues(): $argument"
            12 -> "PushBase_10.1.0_ActionParser actionFromJson() : Not a supported action : $argument"
            // argument must be a Thread, and only its name is logged.
            13 -> "Core_CrashExceptionHandler uncaughtException(): ${(argument as Thread).name}"
            14 -> "Core_CrashExceptionHandler processException(): $argument"
            // The version is read from the IntRef's element when the message is built, not when
            // the supplier was created, so a later change to the ref shows up in the log.
            15 -> "Core_MoEDatabaseSchemaHandler onUpgrade() : upgrading to ${(argument as Ref.IntRef).element}"
            16 -> "Core_MoEDatabaseSchemaHandler copyUniqueIdToPreference() : $argument"
            17 -> "InApp_11.2.0_ApiManager appendOSTypeIfRequired(): " +
                    "Appending OS Type - $argument to the request"
            // argument must be a non-null NortaVanRequest; only its stat payload is appended, and
            // any other value makes the cast throw.
            18 -> "InApp_11.2.0_ApiManager uploadStats() : " + (argument as NortaVanRequest).stat.payload
            19 -> "InApp_11.2.0_ApiManager appendDeviceTypeIfRequired(): " +
                    "Appending Device Type - $argument to the request"
            20 -> "InApp_11.2.0_Parser \n $argument"
            21 -> "Core_FeaturesUsageTracker addUsageInfo(): $argument"
            22 -> "InApp_11.2.0_ShowNortaVan displayNortaVanIfPossible() : payload: $argument"
            // In this kind owner supplies the campaign id in the text, not an owning object.
            23 -> "InApp_11.2.0_NortaVanEventHelper trackDeliveryFunnelEventWithHighPriorityCampaigns(): " +
                    "Track Delivery Funnel Event for CampaignId:$owner, Reason: PRT_HIGH_PRT_CMP_AVL, " +
                    "highPriorityCampaignIds: $argument"

            // argument may be null here: the nullable cast and safe call then print null instead
            // of throwing.
            24 -> "InApp_11.2.0_NortaVanHelper syncAndTerminateSession() : Test InApp Session Terminated for " +
                    (argument as NortaVanMeta?)?.campaignId

            25 -> "InApp_11.2.0_NortaVanHelper syncData() : Syncing batch, batch-id: " +
                    (argument as NortaVanBatch).batchId

            // Runs in three separate try blocks: lifecycle broadcast, removal from the
            // per-instance caches, and removal from the registry. Each block catches and logs its
            // own failure, so a failure in one step does not stop the later ones.
            26 -> {
                val initializer = owner as SdkInitializer
                val application = argument as Application
                initializer.sdkInstance.logger.log(message = InitializerMessages(initializer, 4))
                val sdkInstance = initializer.sdkInstance
                try {
                    sdkInstance.logger.log(message = InitializerMessages(initializer, 5))
                    // The count is taken before this instance leaves SdkRegistry, which happens in
                    // the third block. So a size of 1 means this is the last registered instance.
                    // Example: with two workspaces registered the size is 2, and the global
                    // teardown is skipped.
                    val shouldDeInitialiseGlobalInstance = SdkRegistry.getAllInstances().size == 1
                    if (shouldDeInitialiseGlobalInstance) {
                        SdkBootstrap.tearDown(application)
                    }
                    sdkInstance.logger.log(message = InitMessages(11))
                    val notifier = LifecycleNotifier.get(sdkInstance)
                    val properties = Properties()
                    // The flag travels in the event's properties.
                    // PushBaseStateObserver.disableSdkState reads it back to decide whether to
                    // reset AppStateObserver.sdkDisabled.
                    properties.addAttribute("shouldDeInitialiseGlobalInstance", shouldDeInitialiseGlobalInstance)
                    properties.addAttribute("workspaceId", notifier.sdkInstance.instanceMeta.instanceId)
                    notifier.dispatch(LifecycleEvent(SdkTrackingState.SDK_DE_INITIALISED, false, properties))
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, message = InitializerMessages(initializer, 6))
                }
                try {
                    sdkInstance.logger.log(message = InitializerMessages(initializer, 7))
                    val instanceId = sdkInstance.instanceMeta.instanceId
                    ControllerRegistry.removeInstance(instanceId)
                    FeaturesUsageTracker.cache.removeInstance(instanceId)
                    CommonInstances.cache.removeInstance(instanceId)
                    CrashInstances.cache.removeInstance(instanceId)
                    StorageProvider.cache.removeInstance(instanceId)
                    SdkOperationBlockerManager.cache.removeInstance(instanceId)
                    AnalyticsInstances.cache.removeInstance(instanceId)
                    // The same last-instance test is repeated here. The instance is still
                    // registered at this point, so the result matches the earlier check unless the
                    // registry changed in between.
                    ModuleLifecycle.onInstanceRemoved(instanceId, SdkRegistry.getAllInstances().size == 1)
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, message = InitializerMessages(initializer, 8))
                }
                try {
                    // Registry removal runs last, after every per-instance cache is cleared. Both
                    // the default instance (when it is this one) and the keyed entry are cleared within one hold of
                    // SdkRegistry.lock.
                    synchronized(SdkRegistry.lock) {
                        GlobalLogger.log(message = RegistryMessages(19))
                        val instanceMeta = sdkInstance.instanceMeta
                        // The check compares identity: the default is cleared only when it is this
                        // very object, and any other default instance is kept.
                        if (SdkRegistry.defaultInstance === sdkInstance) {
                            SdkRegistry.defaultInstance = null
                        }
                        SdkRegistry.instances.remove(instanceMeta.instanceId)
                        GlobalLogger.log(message = RegistryMessages(20))
                    }
                } catch (e: Throwable) {
                    GlobalLogger.log(1, e, message = RegistryMessages(21))
                }
                // Unit is the value of this branch, so for kind 26 invoke returns Unit.
                Unit
            }

            // argument must be the SdkComponents instance; the environment is read from its init
            // config.
            27 -> "Core_EnvironmentHandler setupEnvironment() : Current Environment: " +
                    (argument as SdkInstance).initConfig.environmentConfig.environment

            28 -> "Core_EnvironmentHandler setupEnvironment() : Saved Environment: $argument"
            else -> "Core_InitialisationHandler setupModulesWithServiceLoader(): failed setting up module for $argument"
        }
    }
}
