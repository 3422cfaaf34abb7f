/*
 * Keeps three caches of SDK components, each keyed by the instance's app id. Every accessor passes
 * getOrCreate a supplier for building a missing entry and casts the stored value to the expected
 * type. The component cache is filled through ComponentFactory type 0, which yields a
 * CampaignStore.
 */
package app.tasks2

import android.content.Context
import app.auth.InstanceFactory
import app.cache.InstanceCache
import app.midavik.ProviderFunction
import app.sdk.SdkComponents
import push.store.CampaignStore
import push.store.PushMessageStore

// Per app id caches of the SDK components.
object InstanceCaches{
    @JvmField
    val componentCache = InstanceCache(2)
    val controllerCache = InstanceCache(2)
    val storageCache = InstanceCache(2)
    @JvmStatic
    fun getController(sdkInstance: SdkComponents): PushMessageStore{
        // The `as` cast throws ClassCastException if the entry for this app id holds a different
        // type.
        return controllerCache.getOrCreate(sdkInstance.instanceConfig.appId,ProviderFunction(20)) as PushMessageStore
    }
    fun getStorage(sdkInstance: SdkComponents): PushNotificationHandler{
        return storageCache.getOrCreate(sdkInstance.instanceConfig.appId,InstanceFactory(sdkInstance, 1)) as PushNotificationHandler
    }
    fun getComponent(context: Context, sdkInstance: SdkComponents): CampaignStore {
        return componentCache.getOrCreate(sdkInstance.instanceConfig.appId,ComponentFactory(context,sdkInstance,0)) as CampaignStore
    }
    /** [getComponent] under the name the notification click callback uses. */
    fun forInstance(context: Context, sdkInstance: SdkComponents): CampaignStore = getComponent(context, sdkInstance)
}
