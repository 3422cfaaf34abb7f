/*
 * Turns SDK state notifications for one SDK instance into campaign work: click tracking,
 * scheduling or releasing sync, refreshing or resetting campaign storage, recording previous
 * identities, and dropping the instance's cached objects. Each listener method logs the event and
 * switches on the ordinal of the event's state. In most branches, an event marked async runs the
 * same action on the instance's task executor, and any other event runs it on the caller's thread.
 * Handlers are kept per instance id in the companion cache: execute returns the cached handler,
 * and clearInstanceData removes it together with the click tracker and storage entries for that
 * id.
 */
package app.tasks3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.activitystate.ActivityEvent
import app.activitystate.ActivityListener
import app.core.notifier.AppStateData
import app.core.notifier.AppStateListener
import app.lifecycle.LifecycleEvent
import app.lifecycle.LifecycleListener
import app.sdk.SdkComponents
import app.userstate.PushStateListener
import app.userstate.SessionEvent
import app.campaigns.BrileBexClickTracker
import app.campaign3.CampaignStorage
import app.media.SdkFacade
import app.bundle.MiscFactory
import campaign.intent.IntentMetaData
import logger.log
import observer.StateChangeCallback
import platform.executor.Job
import cache.InstanceCache
import kotlin.NoWhenBranchMatchedException

/**
 * Both fields are public because the companion functions take the handler as an argument and read
 * its context and SDK instance from it.
 */
internal class CampaignEventHandler(
    @JvmField val context: Context,
    @JvmField val sdkInstance: SdkComponents,
) : AppStateListener, ActivityListener, LifecycleListener, PushStateListener {

    companion object {
        // Per-instance cache, cleared together with the other campaign caches.
        val instances = InstanceCache(2)

        /** [instances] under the name the Java log suppliers read. */
        @JvmField
        val log: InstanceCache = instances

        /** The handler kept for [instanceId]; [initiator] makes and registers it the first time. */
        fun execute(instanceId: String, initiator: () -> Any?): CampaignEventHandler =
            instances.getOrCreate(instanceId, initiator) as CampaignEventHandler

        /**
         * The instance id comes from the handler's own SDK config. Removing this class's own entry
         * means a later execute with the same id builds a fresh handler through its initiator. Any
         * throwable is logged and swallowed, and the removals after a failing one are skipped.
         */
        fun clearInstanceData(handler: CampaignEventHandler) {
            // Inside this block, instanceConfig and logger resolve against the SDK instance.
            with(handler.sdkInstance) {
                try {
                    val instanceId = instanceConfig.instanceId
                    logger.log { "CampaignsCoreStateObserver clearInstanceData() : " }
                    BrileBexClickTracker.instances.remove(instanceId)
                    CampaignStorage.instances.remove(instanceId)
                    CampaignEventHandler.instances.remove(instanceId)
                } catch (t: Throwable) {
                    logger.log(1, t) {
                        "CampaignsCoreStateObserver clearInstanceData() : "
                    }
                }
            }
        }

        /**
         * Missing intent keys in the event attributes leave the matching IntentMetaData field
         * null. Only the submission of the job is guarded here. The sync itself runs later on the
         * tracker's executor, which comes from the tracker's own SDK instance and not from the
         * handler's.
         */
        @JvmStatic
        fun trackNotificationClick(handler: CampaignEventHandler, event: ActivityEvent) {
            val intentMetaData = IntentMetaData(
                event.payload.attributes["activityIntentUri"] as Uri?,
                event.payload.attributes["activityIntentExtras"] as Bundle?
            )
            val tracker = MiscFactory.instanceFor(handler.sdkInstance)
            val context = handler.context
            val trackerSdkInstance = tracker.sdkInstance
            try {
                trackerSdkInstance.taskExecutor.submit(
                    Job("TAG_CAMPAIGNS_CORE_CLICK_TRACK_PROCESS_JOB_ID", false) {
                        tracker.syncAndCacheCampaignStateAtClick(context, intentMetaData)
                    }
                )
            } catch (t: Throwable) {
                trackerSdkInstance.logger.log(1, t) {
                    "CampaignsCoreStateObserver trackNotificationClick() : "
                }
            }
        }
    }

    /**
     * Only ordinals 0 and 6 start click tracking, and every other state is ignored. On the async
     * path, tracking is posted to the executor and the "tracking click" log line is skipped.
     * trackNotificationClick then submits its own job, so the sync runs two executor hops away
     * from the caller.
     */
    override fun onActivityEvent(data: ActivityEvent) {
        val isAsync = data.isAsync
        sdkInstance.logger.log { "CampaignsCoreStateObserver onActivityStateChanged() state: $data" }
        when (data.state.ordinal) {
            0, 6 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { trackNotificationClick(this, data) }
                    return
                }
                sdkInstance.logger.log { "CampaignsCoreStateObserver onActivityStateChanged() : tracking click $data" }
                trackNotificationClick(this, data)
            }
        }
    }

    /**
     * Ordinal 0 schedules sync and ordinal 1 releases it, both with the application context. Any
     * other ordinal throws NoWhenBranchMatchedException to the caller, because nothing here
     * catches it.
     */
    override fun onAppStateChanged(data: AppStateData) {
        val isAsync = data.isAsync
        sdkInstance.logger.log { "CampaignsCoreStateObserver onAppStatusChanged() state: $data" }
        when (data.state.ordinal) {
            0 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute {
                        MiscFactory.instanceFor(sdkInstance).scheduleSync(context.applicationContext)
                    }
                    return
                }
                MiscFactory.instanceFor(sdkInstance).scheduleSync(context.applicationContext)
            }
            1 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute {
                        MiscFactory.instanceFor(sdkInstance).release(context.applicationContext)
                    }
                    return
                }
                MiscFactory.instanceFor(sdkInstance).release(context.applicationContext)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Ordinals 0 and 2 refresh storage, 6 resets it, and 9 records the identity move. Other states
     * do nothing.
     */
    override fun onUserEvent(data: SessionEvent) {
        val isAsync = data.isAsync
        sdkInstance.logger.log { "CampaignsCoreStateObserver onUserEvent() event: $data" }
        when (data.state.ordinal) {
            0, 2 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { SdkFacade.getStorage(context, sdkInstance).refresh() }
                    return
                }
                SdkFacade.getStorage(context, sdkInstance).refresh()
            }
            6 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { SdkFacade.getStorage(context, sdkInstance).reset() }
                    return
                }
                SdkFacade.getStorage(context, sdkInstance).reset()
            }
            9 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute {
                        // On the async path, the payload is read on the executor thread. A missing
                        // map is stored as empty, and the identities are written before the move
                        // timestamp.
                        val previousIdData = data.payload.getMap("previousIdentities")
                        SdkFacade.getStorage(context, sdkInstance).updatePreviousIdentities(previousIdData ?: emptyMap())
                        SdkFacade.getStorage(context, sdkInstance).updateLastUserMoveTime(System.currentTimeMillis())
                    }
                    return
                }
                val previousIdData = data.payload.getMap("previousIdentities")
                SdkFacade.getStorage(context, sdkInstance).updatePreviousIdentities(previousIdData ?: emptyMap())
                SdkFacade.getStorage(context, sdkInstance).updateLastUserMoveTime(System.currentTimeMillis())
            }
        }
    }

    /**
     * Ordinals 1 and 2 reset storage, 5 clears this instance's cached objects, and 6 refreshes
     * storage. Other ordinals, apart from 8, are ignored.
     */
    override fun onTrackingStateChanged(data: LifecycleEvent) {
        val isAsync = data.isAsync
        sdkInstance.logger.log { "CampaignsCoreStateObserver onLifecycleStateChanged() : " }
        when (data.state.ordinal) {
            1, 2 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { SdkFacade.getStorage(context, sdkInstance).reset() }
                    return
                }
                SdkFacade.getStorage(context, sdkInstance).reset()
            }
            5 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { clearInstanceData(this) }
                    return
                }
                clearInstanceData(this)
            }
            6 -> {
                if (isAsync) {
                    sdkInstance.taskExecutor.execute { SdkFacade.getStorage(context, sdkInstance).refresh() }
                    return
                }
                SdkFacade.getStorage(context, sdkInstance).refresh()
            }
            8 -> {
                // This branch ignores isAsync and always runs on the calling thread, passing the
                // SDK instance, context, tag, callback and event straight through.
                com.bumptech.glide.b_2.O(
                    sdkInstance,
                    context,
                    "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver",
                    StateChangeCallback(16),
                    data
                )
            }
        }
    }
}
