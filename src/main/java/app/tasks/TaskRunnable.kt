/*
 * Packs many small deferred jobs into one Runnable whose kind picks the work done in run and fixes
 * how first and second must be cast. Callers build an instance through one of the constructors and
 * hand it to an executor, handler or view; the job then runs once, except kind 0, which reposts
 * itself, and kind 8, which keeps draining tasks and may redispatch itself. first is the only
 * mutable field, because kind 8 replaces it with each task it pulls. A kind given the wrong
 * objects fails with ClassCastException only when run executes.
 */
package app.tasks

import common.InstanceCache

import inapp.BackgroundExecutor

import app.platform.NetworkStateCallback

import app.inapp.InAppActionLogMessage
import app.inapp.InAppSdkStateLogMessage
import app.inapp.AppStateHandler
import app.inapp.ActivityStateObserver
import app.inapp.log2.InAppInstanceRegistry
import app.inapp.log2.InAppStateManager
import app.inapp.log2.InAppController

import androidx.work.impl.model.WorkSpec as WorkEntry

import app.sdk.Event

import app.userstate.SessionEvent
import app.tasks3.CampaignEventHandler
import app.media.SdkFacade
import observer.ObserverHolder
import logger.Logger2
import app.support.SupportUtils
import app.bundle.ExceptionMapper
import app.config.ConfigValues
import app.config.NetworkScanner
import fcm.SdkTrackingStateHandler
import app.lifecycle.LifecycleEvent
import app.state.observers.PushBaseStateObserver
import work.DelayedWorkTracker as DelayedScheduler
import scan.ScanResultHandler
import foreground.ForegroundDispatcher
import core.DeviceIdManager
import core.DeviceIdTask
import core.TextUtil
import core.WorkIds
import pdf.RenderingHandler
import flutterpdf.PdfViewController
import dispatch.BoundedDispatcher
import dispatch.DispatchUtils
import loader.LoaderTask
import runnables.DelegatingRunnable
import connectivity.ConnectivityPlugin

import org.json.JSONObject as JsonData

import android.content.Context
import android.util.Log
import android.view.View

import android.os.AsyncTask.Status
import androidx.room.B_2
import androidx.work.s_2

import com.android.billingclient.api.L_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.u_2
import com.github.barteksc.pdfviewer.exception.PageRenderingException
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.material.behavior.SwipeDismissBehavior
import com.hiennv.flutter_callkit_incoming.widgets.CircleTransform
import com.moengage.inapp.internal.model.SyncType
import com.segment.analytics.g_2
import com.segment.analytics.p_2
import com.segment.analytics.t_2

import io.flutter.plugins.inapppurchase.e_2
import io.flutter.plugins.inapppurchase.f_2

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import kotlin.collections.x_2
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.A_2
import kotlinx.coroutines.v_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Runs one of several deferred tasks, chosen by [kind], on [first] and [second]. */
class TaskRunnable : Runnable {

    /**
     * Mutable because kind 8 overwrites it with the next task to run; every other kind only reads
     * it.
     */
    var first: Any?
    val second: Any?
    val kind: Int

    /**
     * Fixes kind 0, so first holds the view to repost on and second the swipe behavior; dummy is
     * never read.
     */
    constructor(behavior: SwipeDismissBehavior<*>, view: View, dummy: Boolean) {
        kind = 0
        first = view
        second = behavior
    }

    /**
     * The second parameter goes to second and the third to first, the opposite order from the
     * three-argument constructor; dummy only tells the two overloads apart.
     */
    constructor(kind: Int, second: Any?, first: Any?, dummy: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * value goes to first and source to second.
     */
    constructor(kind: Int, value: Any?, source: Any?) {
        this.kind = kind
        this.first = value
        this.second = source
    }

    /**
     * Runs second as a Runnable, then calls a on first while holding the lock e, whether the run
     * succeeds or throws; a thrown exception is rethrown after a has run.
     */
    private fun runTask() {
        try {
            (second as Runnable).run()
        } catch (th: Throwable) {
            synchronized((first as B_2).e) {
                (first as B_2).a()
            }
            throw th
        }
        synchronized((first as B_2).e) {
            (first as B_2).a()
        }
    }

    /**
     * Each branch returns on its own; any kind outside 0 to 28 unregisters a network callback.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val swipeDismissBehavior = second as SwipeDismissBehavior<*>
                val helper = swipeDismissBehavior.a
                // Reposts this same runnable for the next animation frame for as long as
                // continueSettling returns true, so settling advances once per frame and stops
                // when it reports false or the helper is null.
                if (helper != null && helper.continueSettling()) {
                    (first as View).postOnAnimation(this)
                }
                return
            }
            1 -> {
                val observer_holder = second as ObserverHolder
                val appStateHandler = first as AppStateHandler
                try {
                    val sdk_instance = appStateHandler.sdkInstance
                    val sdk_instance2 = appStateHandler.sdkInstance
                    // If in-app handling is disabled, the event is only logged and never
                    // processed.
                    if (!sdk_instance.remoteConfig2.moduleStatus.isInAppEnabled) {
                        Logger2.log(
                                sdk_instance2.getDataController(),
                                0,
                                null,
                                InAppActionLogMessage(appStateHandler, 0),
                                7
                        )
                    } else {
                        val attributes = observer_holder.attributes
                        val attributes2 = observer_holder.attributes
                        val event_name = attributes.getString("eventName")
                        // A missing event name throws inside the try, so the catch below logs it
                        // and run returns normally.
                        if (event_name == null) {
                            throw IllegalArgumentException(
                                    "Event name as null not eligible for evaluation"
                            )
                        }
                        val config2 = ExceptionMapper.emptyJson()
                        // Missing eventAttributes or datapoint fall back to fresh empty JSON
                        // objects; the datapoint is passed on as a string, so an absent one
                        // becomes the text of an empty object.
                        val js = attributes2.values["eventAttributes"]
                        val property: JsonData
                        if (js != null) {
                            property = js as JsonData
                        } else {
                            property = config2
                        }
                        val config3 = ExceptionMapper.emptyJson()
                        val js3 = attributes2.values["datapoint"]
                        val it = (if (js3 != null) js3 as JsonData else config3).toString()
                        val time = attributes2.time
                        // The event keeps the time stored in the attributes, not the time this
                        // task runs.
                        val event = Event(time, event_name, it, property)
                        InAppInstanceRegistry.getSdkContext(
                                        appStateHandler.context,
                                        sdk_instance2
                                )
                                .processEvent(event)
                    }
                } catch (th: Throwable) {
                    Logger2.log(
                            appStateHandler.sdkInstance.getDataController(),
                            1,
                            th,
                            InAppActionLogMessage(appStateHandler, 1),
                            4
                    )
                }
                return
            }
            2 -> {
                val appStateHandler = second as AppStateHandler
                val sdk_instance3 = appStateHandler.sdkInstance
                try {
                    val clearData = (first as LifecycleEvent).payload.shouldDeInitialiseGlobalInstance
                    // A null flag counts as false, so the global processing state and the activity
                    // handler are reset only when the flag is explicitly true.
                    if (clearData ?: false) {
                        InAppStateManager.clearAllProcessing()
                        ActivityStateObserver.stateHandler.reset()
                    }
                    // Clearing this instance and setting its id run on every lifecycle event,
                    // whatever the flag is.
                    InAppInstanceRegistry.clearInstance(sdk_instance3.instanceConfig.instanceId)
                    SupportUtils.setInstanceId(sdk_instance3.instanceConfig.instanceId)
                } catch (th: Throwable) {
                    Logger2.log(
                            sdk_instance3.getDataController(),
                            1,
                            th,
                            InAppSdkStateLogMessage(appStateHandler, 0),
                            4
                    )
                }
                return
            }
            3 -> {
                PushBaseStateObserver.disableSdkState(
                        first as PushBaseStateObserver,
                        second as LifecycleEvent
                )
                return
            }
            4 -> {
                val logger = s_2.d()
                val tag = DelayedScheduler.TAG
                val workEntry = first as WorkEntry
                // The id is logged before scheduling, so the log line appears even if schedule
                // throws.
                logger.a(tag, "Scheduling work " + workEntry.id)
                (second as DelayedScheduler).scheduler.schedule(workEntry)
                return
            }
            5 -> {
                val handler = (second as NetworkScanner).callback as ScanResultHandler
                val arrayList = first as ArrayList<ConfigValues>
                val reply = handler.result
                try {
                    val jsonArray = JSONArray()
                    val it2 = arrayList.iterator()
                    while (it2.hasNext()) {
                        val next = it2.next()
                        val jsonObject = JSONObject()
                        // With reachableOnly set, only entries whose enabled is true are added;
                        // otherwise every entry is. For entries with enabled true and false and
                        // reachableOnly true, the reply holds one object.
                        if ((!handler.reachableOnly || next.enabled)) {
                            try {
                                jsonObject.put("IPAddr", next.key)
                                jsonObject.put("HWAddr", next.value)
                                jsonObject.put("Device", next.label)
                                jsonObject.put("isReachable", next.enabled)
                            } catch (jsonException: JSONException) {
                                reply.error(
                                        "Exception",
                                        jsonException.message,
                                        null
                                )
                            }
                            jsonArray.put(jsonObject)
                        }
                    }
                    // The whole array goes back as a single JSON string; any exception outside the
                    // per-entry put calls is reported through error instead.
                    reply.success(jsonArray.toString())
                    return
                } catch (exception: Exception) {
                    reply.error("Exception", exception.message, null)
                    return
                }
            }
            6 -> {
                val processor = (second as ForegroundDispatcher).workManager.f
                val str = first as String
                // The lookup of the spec runs under the processor's lock k, and only the spec is
                // carried out of the block.
                val spec: WorkEntry? = synchronized(processor.k) {
                    val wrapper = processor.c(str)
                    wrapper?.a
                }
                // Only specs whose constraints differ from d_2.j are tracked; a missing spec does
                // nothing.
                if (spec != null && androidx.work.d_2.j != spec.constraints) {
                    val dispatcher = second as ForegroundDispatcher
                    synchronized(dispatcher.lock) {
                        // Both maps are updated under one lock with the same key from
                        // WorkIds.keyOf, so each tracked spec has a matching job entry.
                        dispatcher.trackedSpecs.put(WorkIds.keyOf(spec), spec)
                        val job = androidx.work.impl.constraints.i_2.a(
                                dispatcher.constraintsTracker,
                                spec,
                                (dispatcher.taskExecutor as BackgroundExecutor).dispatcher as v_2,
                                dispatcher
                        )
                        dispatcher.trackedJobs.put(WorkIds.keyOf(spec), job)
                    }
                }
                return
            }
            7 -> {
                val pdfView = (second as RenderingHandler).pdfView
                val payload = first as PageRenderingException
                val callbacks = pdfView.Q
                val page = payload.a()
                val cause = payload.cause
                // With a page-error listener set, the page and the cause's text go over the
                // channel as "onPageError"; without one, the failure is only logged.
                val holder = callbacks.pageErrorListener as InstanceCache?
                if (holder != null) {
                    val map = HashMap<String, Any?>()
                    map["page"] = page
                    map["error"] = cause!!.toString()
                    (holder.value as PdfViewController).channel.invokeMethod("onPageError", map)
                } else {
                    Log.e("b", "Cannot open page " + payload.a(), payload.cause)
                }
                return
            }
            // Runs queued tasks one after another on this thread rather than posting each one.
            8 -> {
                var count = 0
                try {
                    while (true) {
                        try {
                            (first as Runnable).run()
                        } catch (exception2: Throwable) {
                            // A failing task is passed to A_2.r with an empty context and the loop
                            // goes on to the next task.
                            A_2.r(exception2, EmptyCoroutineContext)
                        }

                        val next = (second as BoundedDispatcher).nextTask()

                        if (next == null) {
                            return
                        }

                        // first is replaced before the redispatch check, so a redispatched run
                        // starts with the task that was just fetched.
                        first = next

                        // After 16 tasks in a row, hand the loop back to the dispatcher.
                        if (++count >= 16) {
                            val gVar = second as BoundedDispatcher
                            if (DispatchUtils.needsDispatch(gVar.dispatcher, gVar)) {
                                DispatchUtils.dispatchSafely(gVar.dispatcher, gVar, this)
                                return
                            }
                        }
                    }
                } catch (exception3: Throwable) {
                    // Any throwable that escapes the loop lowers runningWorkers under workerLock
                    // before it is rethrown.
                    val gVar3 = second as BoundedDispatcher
                    synchronized(gVar3.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(gVar3)
                    }

                    throw exception3
                }
            }
            9 -> {
                val task = second as LoaderTask
                val result = first
                // A cancelled task gets dispatchOnCancelled instead of dispatchOnLoadComplete;
                // status becomes FINISHED after either call.
                if (task.cancelled.get()) {
                    task.loader.dispatchOnCancelled(task, result)
                } else {
                    task.loader.dispatchOnLoadComplete(task, result)
                }

                task.status = Status.FINISHED
                return
            }
            10 -> {
                synchronized((second as androidx.work.impl.utils.e_2).c) {
                    // The function d is applied to first under lock c, so the comparison with the
                    // cached value a and its update happen together.
                    val value = (second as androidx.work.impl.utils.e_2).d.apply(first)
                    val liveData = second as androidx.work.impl.utils.e_2
                    val previous = liveData.a
                    // A value is posted only when it differs from the cached one: null to X posts
                    // X, X to null posts null, and null to null or X to an equal X posts nothing.
                    if (previous == null && value != null) {
                        liveData.a = value
                        liveData.e.postValue(value)
                    } else if (previous != null && !previous.equals(value)) {
                        liveData.a = value
                        liveData.e.postValue(value)
                    }
                }

                return
            }
            11 -> {
                runTask()
                return
            }
            12 -> {
                // Kinds 12, 14, 18 and 19 share one shape: J is called with a kind-specific code,
                // L_2.k and EXECUTE_ASYNC_TIMEOUT, then the listener receives L_2.k through a
                // kind-specific method.
                val billingClient = first as d_2
                val listener = second as f_2
                billingClient.J(3, L_2.k, zzie.EXECUTE_ASYNC_TIMEOUT)
                listener.a(L_2.k)
                return
            }
            13 -> {
                val billingClient = first as d_2
                val billingResult = second as h_2
                // The purchase result is forwarded only if a listener is stored in f.c; otherwise
                // a message is logged and the result goes nowhere.
                if ((billingClient.f.c as r_2?) != null) {
                    (billingClient.f.c as r_2).onPurchasesUpdated(
                            billingResult,
                            null
                    )
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager")
                }

                return
            }
            14 -> {
                val billingClient = first as d_2
                val listener = second as f_2
                billingClient.J(13, L_2.k, zzie.EXECUTE_ASYNC_TIMEOUT)
                listener.e(L_2.k, null)
                return
            }
            15 -> {
                (first as d_2).m(
                        second as f_2,
                        L_2.k,
                        zzie.EXECUTE_ASYNC_TIMEOUT,
                        null
                )
                return
            }
            16 -> {
                (first as d_2).k(
                        second as f_2,
                        L_2.k,
                        zzie.EXECUTE_ASYNC_TIMEOUT,
                        null
                )
                return
            }
            17 -> {
                val future = first as Future<*>
                // The future is cancelled with interruption only while it is still running, and
                // only then does the optional fallback in second run; a done or cancelled future
                // leaves nothing to do.
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!")
                    if (second != null) {
                        (second as Runnable).run()
                    }

                    return
                }
                return
            }
            18 -> {
                val billingClient = first as d_2
                val listener = second as e_2
                billingClient.J(7, L_2.k, zzie.EXECUTE_ASYNC_TIMEOUT)

                val zzbt1 = zzbt.zzk()
                val zzbt2 = zzbt.zzk()

                // zzk is called twice, so u_2 gets two separately returned values.
                listener.a(L_2.k, u_2(zzbt1, zzbt2))
                return
            }
            19 -> {
                val billingClient = first as d_2
                val listener = second as f_2
                billingClient.J(9, L_2.k, zzie.EXECUTE_ASYNC_TIMEOUT)
                listener.g(L_2.k, zzbt.zzk())
                return
            }
            20 -> {
                (first as d_2).o(
                        second as f_2,
                        L_2.k,
                        zzie.EXECUTE_ASYNC_TIMEOUT,
                        null
                )
                return
            }
            21 -> {
                (second as g_2).e(first as t_2)
                return
            }
            22 -> {
                // Does no work on this thread; it posts a DelegatingRunnable that wraps this
                // runnable with 19 to g_2.y.
                g_2.y.post(DelegatingRunnable(this, 19))
                return
            }
            23 -> {
                val future2 = first as Future<*>
                val deviceIdLoader = second as p_2
                try {
                    // Waits at most 2 seconds for the load; a timeout or any failure cancels the
                    // future and stores a new random UUID both through b and under "device.id".
                    future2.get(2L, TimeUnit.SECONDS)
                } catch (exception: Exception) {
                    future2.cancel(true)
                    val deviceId = UUID.randomUUID().toString()
                    deviceIdLoader.b(deviceId)
                    val edit = deviceIdLoader.c.edit()
                    edit.putString("device.id", deviceId)
                    edit.apply()
                }

                // The latch countdown and executor shutdown happen on both paths, so threads
                // waiting on d are released whether the load succeeded or a fallback id was made.
                deviceIdLoader.d.countDown()
                deviceIdLoader.a.shutdownNow()
                return
            }
            // Always throws; the message carries the transform key and second becomes the cause,
            // which may be null.
            24 ->
                    throw RuntimeException(
                            "Transformation " +
                            (first as CircleTransform).key() +
                            " crashed with exception.",
                            (second as RuntimeException?)
                    )
            25 -> {
                val previousIdentities =
                        (first as SessionEvent).attributes.getMap("previousIdentities")
                val eventHandler = second as CampaignEventHandler
                val sdkInstance = eventHandler.sdkInstance
                val context = eventHandler.context
                SdkFacade.getStorage(context, sdkInstance)
                        .storePreviousIdentifiers(
                                (if (previousIdentities == null) x_2.M() else previousIdentities) as Map<String, String>
                        )
                // The update time is stored in a separate call after the identifiers, using the
                // wall-clock time when this task runs.
                SdkFacade.getStorage(context, sdkInstance)
                        .storeIdentifiersUpdateTime(System.currentTimeMillis())
                return
            }
            26 -> {
                SdkTrackingStateHandler.clearTrackingData(
                        first as SdkTrackingStateHandler,
                        second as LifecycleEvent
                )
                return
            }
            27 -> {
                // Acts only when first already has a non-empty deviceId.
                if (!TextUtil.isEmpty((first as DeviceIdManager).deviceId)) {
                    // A UUID string is 36 characters, so with the suffix str4 is 37 characters and
                    // never empty; the task is posted only if checkEnabled passes and the id is
                    // not blocked.
                    val str4 = UUID.randomUUID().toString() + "R"
                    val manager = second as DeviceIdManager
                    val blockedIds = DeviceIdManager.blockedDeviceIds()
                    if (manager.checkEnabled("setDeviceId()") && !TextUtil.isEmpty(str4) && !blockedIds.contains(str4)) {
                        manager.post(DeviceIdTask(manager, manager, str4, 1))
                    }
                }
                return
            }
            28 -> {
                (first as InAppController).syncInAppData(
                        second as Context,
                        SyncType.IMMEDIATE,
                        null
                )
                return
            }
            else -> {
                (second as ConnectivityPlugin).connectivityManager.unregisterNetworkCallback(
                        first as NetworkStateCallback
                )
            }
        }
    }
}
