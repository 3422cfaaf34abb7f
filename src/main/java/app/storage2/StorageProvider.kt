/*
 * Builds the storage objects for SDK instances: a common store over the private "pref_moe_common"
 * preferences, a PreferenceStore per instance kept in instanceCacheLock under the instance's app
 * id, a reset manager, and a storage controller. The encryption flag picks which preference file
 * and wrapper the controller uses.
 */
package app.storage2

import app.cache.InstanceCache
import app.preferences.PreferenceStore
import app.lifecycle.ValueSupplier
import app.sdk.SdkComponents
import app.security2.SecurePreferences
import app.tasks2.ComponentFactory
import com.android.billingclient.api.s_2
import com.bumptech.glide.b_2
import storage.ActionHandler
import android.content.Context

/**
 * Provider for storage related objects
 */
object StorageProvider {

    val instanceCacheLock = InstanceCache(2)

    /** Another name callers use for [instanceCacheLock]. */
    val cache: InstanceCache get() = instanceCacheLock
    val lazyDefault = lazy(ValueSupplier(6))

    fun getCommonStorage(context: Context): s_2 {
        // A new wrapper is constructed on every call, so callers don't share one object.
        return s_2(context.getSharedPreferences("pref_moe_common", Context.MODE_PRIVATE), 18)
    }

    fun getCacheForInstance(context: Context, sdkInstance: SdkComponents): PreferenceStore {
        // The cached value is cast, so an entry of another type under the same app id throws
        // ClassCastException.
        return instanceCacheLock.getOrCreate(
            sdkInstance.instanceConfig.appId,
            ComponentFactory(context, sdkInstance, 3)
        ) as PreferenceStore
    }

    /** The part that clears what [sdkInstance] stored. */
    fun getResetManager(context: Context, sdkInstance: SdkComponents): app.reset.ResetManager =
        app.reset.ResetManager(context.applicationContext, sdkInstance)

    fun getStorageController(context: Context, sdkInstance: SdkComponents): SecurePreferences {
        // Encrypted and plain modes use different names, "pref_moe_encrypted" and "pref_moe", so
        // data written in one mode is not read in the other.
        if (sdkInstance.initConfig.storageSecurityConfig.storageEncryptionConfig.isEncryptionEnabled) {
            return ActionHandler(b_2.L(context, "pref_moe_encrypted"))
        }
        return s_2(b_2.L(context, "pref_moe"), 18)
    }
}
