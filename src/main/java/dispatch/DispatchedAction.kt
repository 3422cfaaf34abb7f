/*
 * Packs a numeric kind and two untyped arguments into a no-argument function, so that work or
 * lazily built log text can be passed to code that takes a () -> Any?. On each call, invoke
 * switches on kind and casts first and second to the types that branch expects. It then either
 * builds a message string, or performs an action and returns Unit or the called code's result.
 * Kinds 0 to 28 have their own branches, and every other value, negative ones included, goes to
 * the task-queue branch. Only the three constructor values are stored, so invoking the same
 * instance again repeats the whole branch.
 */
package dispatch

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.u_2
import androidx.work.Logger
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.f_2
import androidx.work.impl.constraints.i_2
import app.analytics.DispatchRunnable
import app.analytics.SessionManager2
import app.bundle.MiscFactory
import app.media.SdkFacade
import app.pending.ResultEmitter
import app.results.TrackEventResult
import app.sdk.ActivityData2
import app.sdk.Event
import app.sdkinit.AttributeHandler
import app.textfield.ConversationKitResult
import app.textfield.TaskQueue
import app.trigger.TriggeredCampaignStore
import app.userstate.SessionEvent
import com.moe.pushlibrary.activities.MoEActivity
import com.moe.pushlibrary.activities.`MoEActivity$onCreate$4`
import com.moengage.core.model.AppStatus
import com.moengage.firebase.MoEFireBaseMessagingService
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import com.moengage.pushbase.push.PushMessageListener
import com.moengage.trigger.evaluator.internal.models.CampaignModule
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import database.DatabaseTask
import evaluator.CampaignHandler
import evaluator.CampaignModuleCache
import evaluator.ModuleCacheManager
import callbacks.ListCallback
import moe.welrolor.MoERequestFailure
import app.trigger.evaluator.CampaignPathManager
import storage.CampaignData
import trigger.CampaignPathInfo
import trigger.EnrichedEvent
import java.util.UUID
import kotlin.collections.o_2
import kotlin.jvm.internal.Ref

/**
 * The arguments are not checked when the object is built; a kind paired with arguments of the
 * wrong types throws ClassCastException only when invoke runs that branch.
 */
class DispatchedAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    // Kind 13; the cache manager itself is not kept.
    internal constructor(cacheManager: ModuleCacheManager, module: CampaignModule, campaignIds: LinkedHashMap<*, *>) :
        this(13, module, campaignIds)

    /**
     * The message branches use string templates, so the argument's toString runs only when invoke
     * is called; if the function is never invoked, no text is built.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The cast of first only checks its type and throws on a mismatch; the message is
            // built from second alone, and the same holds for the other message branches that cast
            // first without naming it.
            first as SdkFacade
            val data = second as SessionEvent
            "InApp_11.2.0_UserSessionChangeHandler onSessionChanged(): data: $data"
        }

        1 -> {
            first as PushMessageListener
            val payload = second as CampaignData
            "PushBase_10.1.0_PushMessageListener customizeNotificationBuilder() : NotificationPayload: $payload"
        }

        2 -> {
            first as PushMessageListener
            val payload = second as Bundle
            "PushBase_10.1.0_PushMessageListener customizeNotification() : Payload: $payload"
        }

        3 -> {
            first as MiscFactory
            // Example: for the paths ["a", "b"], contentToString gives "[a, b]", so the message
            // reads "One of the [a, b] not found."
            val paths = second as Array<String>
            "Core_CoreUtility verifyClassOnPath() : One of the ${paths.contentToString()} not found."
        }

        // This branch returns the helper's own result instead of Unit or a string.
        4 -> UserActivityFrequencyDataSyncWork.c(first as UserActivityFrequencyDataSyncWork, second as String)

        5 -> {
            (first as (Any?) -> Any?).invoke(second)
            // The function's return value is discarded, so kinds 5 and 6 always yield Unit.
            Unit
        }

        6 -> {
            (first as (MoERequestFailure) -> Any?).invoke(second as MoERequestFailure)
            Unit
        }

        7 -> {
            first as CampaignHandler
            val event = second as EnrichedEvent
            "TriggerEvaluator_3.0.0_CampaignHandler onEventPerformed() : processing event $event"
        }

        8 -> {
            first as CampaignHandler
            // The element type is not checked at runtime; only the Set itself is verified here.
            val path = second as Set<CampaignPathInfo>
            "TriggerEvaluator_3.0.0_CampaignHandler updateCampaignsForEvaluation() : path built $path"
        }

        9 -> {
            first as CampaignModuleCache
            val path = second as CampaignPathInfo
            "TriggerEvaluator_3.0.0_CampaignModuleCache addCacheForCampaignPath() : ${path.campaignId}"
        }

        10 -> {
            first as CampaignModuleCache
            val path = second as String
            "TriggerEvaluator_3.0.0_CampaignModuleCache removeCampaignFromCache() : $path"
        }

        11 -> {
            first as CampaignPathManager
            // path.element is read when invoke runs, so the message shows the set held in the ref
            // at that moment, not when the action was created.
            val path = second as Ref.ObjectRef<Set<CampaignPathInfo>>
            "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredPath() : path built ${path.element}"
        }

        12 -> {
            first as CampaignPathManager
            val triggerPoint = second as EvaluationTriggerPoint
            "TriggerEvaluator_3.0.0_CampaignPathManager doesPathExistForCampaign() : triggerPoint = $triggerPoint"
        }

        13 -> {
            // Unlike kind 14, first here is the module itself, because the secondary constructor
            // drops the cache manager and stores the module in first.
            val module = first as CampaignModule
            val campaignIds = second as LinkedHashMap<*, *>
            "TriggerEvaluator_3.0.0_ModuleCacheManager notifyTriggerEvaluationFailed() : module = $module, campaignIds = $campaignIds"
        }

        14 -> {
            first as ModuleCacheManager
            val path = second as CampaignPathInfo
            "TriggerEvaluator_3.0.0_ModuleCacheManager addCacheForCampaignPath() : ${path.campaignId}"
        }

        15 -> {
            first as AttributeHandler
            val status = second as AppStatus
            "Core_AppStatusHandler trackAppStatus() : Status: $status"
        }

        16 -> {
            first as SessionManager2
            val activityData = second as ActivityData2
            "Core_SessionHandler onActivityStart() : Will try to process traffic information ${activityData.activityName}"
        }

        17 -> {
            first as SessionManager2
            val event = second as Event
            "Core_SessionHandler onEventTracked() : Will update last interaction time if required. Datapoint: ${event.dataPoint}"
        }

        18 -> {
            val set = first as MutableScatterSet<*>
            val target = second as u_2
            // Each element is handed to the target in the set's iteration order; an empty set
            // makes no calls.
            set.forEach { element -> target.v(element) }
            Unit
        }

        19 -> {
            val callback = first as ListCallback
            val mgr = second as ConnectivityManager
            // The removal and the emptiness check run under one lock, so another thread's callback
            // cannot be added between them. The shared network callback is unregistered and the
            // shared fields are reset only when the last held callback has gone.
            synchronized(f_2.b) {
                val held = f_2.c
                held.remove(callback)
                if (held.isEmpty()) {
                    Logger.get().debug(i_2.a, "NetworkRequestConstraintController unregister shared callback")
                    mgr.unregisterNetworkCallback(f_2.a)
                    f_2.f = null
                    f_2.d = null
                    f_2.e = false
                }
            }
            Unit
        }

        20 -> {
            val controller = first as androidx.work.impl.constraints.controllers.b_2
            val callback = second as androidx.work.impl.constraints.controllers.a_2
            val tracker = controller.a
            synchronized(tracker.c) {
                // Because of the short-circuit, an empty set does not trigger unregistering unless
                // this call actually removed the callback; a second removal of the same callback
                // does nothing.
                if (tracker.d.remove(callback) && tracker.d.isEmpty()) {
                    Logger.get().debug(S2.e_2.a, tracker.javaClass.simpleName + ": unregistering receiver")
                    tracker.b.unregisterReceiver(tracker.f)
                }
            }
            Unit
        }

        21 -> {
            val ctrl = first as WorkManagerImpl
            val workId = second as String
            val db = ctrl.workDatabase
            // Scheduling comes after the transaction so the schedulers see the state it leaves for this work
            // id.
            db.runInTransaction(androidx.work.impl.utils.a_2(db, workId, ctrl, 1))
            Schedulers.schedule(ctrl.configuration, db, ctrl.schedulers)
            Unit
        }

        22 -> {
            val ctrl = first as WorkManagerImpl
            val uuid = second as UUID
            val db = ctrl.workDatabase
            // Same order as kind 21: the transaction runs the runnable first, then the schedulers are asked
            // to schedule.
            db.runInTransaction(DispatchRunnable(8, ctrl, uuid))
            Schedulers.schedule(ctrl.configuration, ctrl.workDatabase, ctrl.schedulers)
            Unit
        }

        // The task's result is returned unchanged.
        23 -> (first as DatabaseTask).invoke(second as WorkDatabase)

        24 -> {
            val emitter = first as ResultEmitter
            val event = second as Event
            // The result copies the event's name and attributes; the event keeps no dropped keys.
            emitter.postSuccess(TrackEventResult(event.name, event.attributes, emptyList()))
            // The result is delivered through the emitter; invoke itself returns Unit.
            Unit
        }

        25 -> {
            first as TriggeredCampaignStore
            val path = second as CampaignPathInfo
            "TriggerEvaluator_3.0.0_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = $path"
        }

        26 -> {
            first as TriggeredCampaignStore
            val module = second as CampaignModule
            "TriggerEvaluator_3.0.0_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = $module"
        }

        27 -> `MoEActivity$onCreate$4`.b(first as MoEActivity, second as String)

        28 -> {
            val svc = first as MoEFireBaseMessagingService
            val token = second as String
            "${svc.a_3} onNewToken() : Push Token $token"
        }

        else -> {
            // Any kind above 28 or below 0 lands here, so an unknown kind throws
            // ClassCastException unless first is a TaskQueue.
            val inst = first as TaskQueue
            val task = second as ConversationKitResult
            if (inst.isReady()) {
                // The task runs only when the queue reports it is ready; otherwise it is skipped.
                task.invoke()
            }
            // The queue's tasks are processed whether or not the task above ran.
            TaskQueue.process(o_2.P0(inst.tasks))
            Unit
        }
    }
}
