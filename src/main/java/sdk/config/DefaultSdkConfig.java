/*
 * Assembles a default RemoteConfig from hard-coded values: each sub-config is built with fixed
 * arguments, then all are passed positionally into one RemoteConfig. Three static fields hold
 * shared empty or one-item collections that build reuses. Each call returns a new RemoteConfig
 * with new sub-config objects, though the static collections and EmptySet.INSTANCE are the same
 * objects every time.
 */
package sdk.config;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.x_2;

import security.EncryptionConfig;
import sdk.model.CacheConfig;
import sdk.model.DataRetentionConfig;
import sdk.model.EventConfig;
import sdk.model.FeatureConfig;
import sdk.model.JobConfig;
import sdk.model.LogConfig;
import sdk.model.StorageConfig;
import sdk.model.SyncConfig;
import sdk.model.TimeoutConfig;

import app.bridge.MultiHolder;
import app.firestore.proto.SdkUtils;

public abstract class DefaultSdkConfig {
    public static final EmptySet emptySet = EmptySet.INSTANCE;
    /**
     * Holds the single event name NOTIFICATION_RECEIVED_MOE. build copies it into a fresh HashSet,
     * so changes to the set held by SyncConfig do not reach this shared one.
     */
    public static final Set notificationEventNames = SdkUtils.singletonSet("NOTIFICATION_RECEIVED_MOE");
    public static final Map emptyMap = x_2.M();

    public static RemoteConfig build() {

        KmmModuleStatus kmmModuleStatus = new KmmModuleStatus(false);
        // Flags are positional. Only the first two are true, and the condition-evaluator status
        // passed in is false.
        FeatureConfig featuresConfig = new FeatureConfig(true,
                true,
                false,
                false,
                false,
                kmmModuleStatus,
                false);

        // Arguments are positional, so their order must match the SyncConfig constructor exactly.
        // The HashSet arguments are new on each call, while the EmptySet.INSTANCE ones are shared
        // and empty.
        SyncConfig syncEventConfig = new SyncConfig(1800000L, 60L, 30, new HashSet(),
                new HashSet(notificationEventNames), 43200L, new HashSet(), new HashSet(), true, new HashSet(),
                43200L, 1000, false, 3L,
                EmptySet.INSTANCE, EmptySet.INSTANCE, 43200L, EmptySet.INSTANCE);

        CacheConfig cacheConfig = new CacheConfig(1800000L, new HashSet());

        // Receives the shared emptyMap and emptySet fields, so every built config points at the
        // same two objects here.
        MultiHolder logFlushConfig = new MultiHolder(emptyMap, emptySet);

        LogConfig logConfig = new LogConfig(0, false);

        TimeoutConfig timeoutConfig = new TimeoutConfig(10800000L);

        StorageConfig storageConfig = new StorageConfig(false);

        EventConfig eventConfig = new EventConfig(true);

        DataRetentionConfig dataRetentionConfig = new DataRetentionConfig(true, 5184000L);

        EncryptionConfig encryptionConfig = new EncryptionConfig(false, 6);

        JobConfig jobConfig = new JobConfig(300L, 900L);

        UtilConfig utilConfig = new UtilConfig(null);

        // eventConfig is passed before storageConfig although they were built in the other order.
        // Argument order follows the RemoteConfig constructor, not the order of construction
        // above.
        RemoteConfig defaultSdkConfig = new RemoteConfig(
                true,
                featuresConfig,
                syncEventConfig,
                cacheConfig,
                logFlushConfig,
                logConfig,
                timeoutConfig,
                eventConfig,
                storageConfig,
                604800000L,
                dataRetentionConfig,
                encryptionConfig,
                utilConfig,
                jobConfig);

        return defaultSdkConfig;
    }
}
