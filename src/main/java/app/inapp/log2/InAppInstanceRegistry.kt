/*
 * Keeps one object of each in-app component per SDK instance, in caches keyed by the instance's
 * instanceId. Each getter reads that id and passes it to getOrCreate on its cache, together with
 * an InstanceFactory or ComponentFactory built from the instance and a numeric selector. It then
 * casts the result to the type the caller expects. A getter's name does not always match the cache
 * it reads: for example, getCampaignState reads activityState and getActivityState reads
 * deliveryTracker. clearInstance drops one id from every cache at once.
 */
package app.inapp.log2

import android.content.Context
import cache.InstanceCache
import app.firestore.proto.SdkUtils
import app.auth.InstanceFactory
import app.tasks2.ComponentFactory
import app.inapp.meta.CampaignCache
import app.inapp2.InAppConfigMeta
import app.inapp.log.NortaVanEventProcessor
import inapp.state.CampaignDataContainer
import inapp.state.InAppState
import app.sdk.SdkComponents

object InAppInstanceRegistry {
    @JvmField
    val campaignState = app.cache.InstanceCache(2)
    /** The view handlers' cache, under the name the Java callers read it by. */
    @JvmField
    val instanceCache = common.InstanceCache(2)
    /**
     * Holds the same object as instanceCache, so an entry stored through getViewHandler can be
     * reached under either name, and removing it through one name removes it from both.
     */
    val viewHandler: InstanceCache = instanceCache
    val displayManager = InstanceCache(2)
    val activityState = InstanceCache(2)
    val storage = InstanceCache(2)
    val deliveryTracker = InstanceCache(2)
    val sdkContext = InstanceCache(2)
    val campaignCache = InstanceCache(2)

    /**
     * Looks up the activityState cache with selector 18. It does not read the campaignState field,
     * despite its name.
     */
    fun getCampaignState(sdkInstance: SdkComponents): InAppState {
        val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return activityState.getOrCreate(instanceId, InstanceFactory(sdkInstance, 18)) as InAppState
    }

    @JvmStatic
    @JvmName("getViewHandler")
    internal fun getViewHandler(sdkInstance: SdkComponents): InAppController {
        val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return viewHandler.getOrCreate(instanceId, InstanceFactory(sdkInstance, 16)) as InAppController
    }

    /**
     * Looks up campaignState with selector 15. This is the object ShowInAppOnScreen uses to log
     * delivery failure codes.
     */
    fun getDeliveryLogger(sdkInstance: SdkComponents): ConversationsListRenderingLambda {
        val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return campaignState.getOrCreate(instanceId, InstanceFactory(sdkInstance, 15)) as ConversationsListRenderingLambda
    }

    fun getActivityState(sdkInstance: SdkComponents): NortaVanEventProcessor {
        val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return deliveryTracker.getOrCreate(instanceId, InstanceFactory(sdkInstance, 19)) as NortaVanEventProcessor
    }

    fun getCampaignCache(sdkInstance: SdkComponents): PushToInAppEventTriggerHandler {
        val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return campaignCache.getOrCreate(instanceId, InstanceFactory(sdkInstance, 17)) as PushToInAppEventTriggerHandler
    }

    /**
     * The context goes through SdkUtils.getAppContext before it reaches the factory. getSdkContext
     * below hands its context to the factory unchanged, and uses the sdkContext cache with
     * selector 14.
     */
    fun getDisplayManager(context: Context, sdkInstance: SdkComponents): CampaignDataContainer {
        val appContext = SdkUtils.getAppContext(context)
        @Suppress("UNCHECKED_CAST") val key = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST")
        return displayManager.getOrCreate(key, ComponentFactory(appContext, sdkInstance, 15)) as CampaignDataContainer
    }

    @JvmStatic
    fun getStorage(sdkInstance: SdkComponents): CampaignCache {
        @Suppress("UNCHECKED_CAST") val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST") return storage.getOrCreate(instanceId, InstanceFactory(sdkInstance, 20)) as CampaignCache
    }

    @JvmStatic
    fun getSdkContext(context: Context, sdkInstance: SdkComponents): TriggeredInAppHandler {
        @Suppress("UNCHECKED_CAST") val instanceId = sdkInstance.instanceConfig.instanceId
        @Suppress("UNCHECKED_CAST") return sdkContext.getOrCreate(instanceId, ComponentFactory(context, sdkInstance, 14)) as TriggeredInAppHandler
    }

    /** Other names callers use for the getters above. */
    fun getCache(sdkInstance: SdkComponents): InAppState = getCampaignState(sdkInstance)
    /**
     * Each alias forwards to the getter above it, so an alias and its target share one cached
     * object per instance id.
     */
    @JvmName("getController")
    internal fun getController(sdkInstance: SdkComponents): InAppController = getViewHandler(sdkInstance)
    fun getTracker(sdkInstance: SdkComponents): NortaVanEventProcessor = getActivityState(sdkInstance)
    /**
     * Returns the delivery logger (campaignState cache), not the InAppState that getCache returns.
     */
    fun getCampaignState2(sdkInstance: SdkComponents): ConversationsListRenderingLambda = getDeliveryLogger(sdkInstance)

    /**
     * Eight removals cover every cache; instanceCache needs no separate call because it is the
     * viewHandler object. Removing an id for which nothing was created goes through the same
     * calls.
     */
    fun clearInstance(instanceId: String) {
        campaignState.remove(instanceId)
        viewHandler.remove(instanceId)
        displayManager.remove(instanceId)
        activityState.remove(instanceId)
        storage.remove(instanceId)
        deliveryTracker.remove(instanceId)
        sdkContext.remove(instanceId)
        campaignCache.remove(instanceId)
    }
}
