/*
 * Defers one of many unrelated calls behind a single Runnable: the primary constructor stores
 * three untyped objects and an integer selector, and run() casts those objects to the types the
 * chosen case expects before calling into push handling, emoji font loading, playback period
 * tracking, Firestore, performance transport, remote config and Flutter channel code. The meaning
 * of second, first and third changes with each case, so whoever builds a task must pass objects
 * that match its kind, or run() fails with a ClassCastException. Kinds 0 to 28 have their own
 * branches and every other value falls to the analytics plugin branch. The secondary constructor
 * fixes kind 1 and reorders its arguments so the push handler ends up in second.
 */
package app.tasks2

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.D0_2
import androidx.media3.exoplayer.O_2
import auth.AuthTask
import batches.Batch
import bridge.BridgeLogMessage
import callbacks.LoadResultCallback
import callbacks.PipelineSpec
import com.google.android.exoplayer2.Q_2
import com.google.android.exoplayer2.t0_2
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableList
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.PipelineResultObserver
import com.google.firebase.firestore.bundle.BundleReader
import com.google.firebase.firestore.core.AsyncEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.model.IntegrationPartner
import com.moengage.trigger.evaluator.internal.models.EvaluationTriggerPoint
import config2.LogConfig
import dispatch.EventRelay
import emoji.FontMetadataLoader
import emoji.LoadCallback
import emoji.MetadataLoader
import app.trigger.evaluator.CampaignEvaluator
import app.campaign2.Event
import fonts.EmojiHolder
import globallog.GlobalLogger
import app.tasks2.ClickHandler
import app.platform.ContextHolder
import initialization.InitLogMessage
import app.sdkinit.SdkInitializer
import instances.InstanceCache
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import items.StateHolder
import legacy.LegacyEventCollector
import app.events2.EventListener
import logging.log
import logging.logMessage
import app.pushbase.ClickLogMessage
import media.PeriodKey
import mediasource.ListenerEntry
import mediasource.PeriodId
import mediasource.ResultCallback
import mediasource.SourceEventListener
import notification.MetadataDecoder
import org.json.JSONObject
import storage.CampaignData
import storage.StoredCache
import playback.PlaybackSession
import player.PlayerTimeline
import reports.ReportsSyncer
import app.sdk.SdkComponents
import storage.PreferenceStore
import tracking.PeriodQueueTracker
import utils.SdkUtils
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several small tasks, selected by [kind], on the three objects it holds.
 */
class TaskRunnable(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Several branches cast to generic collections and callbacks such as ArrayList<Any?> and
     * TaskCompletionSource<Any?>, which cannot be checked at runtime, so the warning is silenced
     * for the whole method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // kind is never validated, and a cast failure outside a try block propagates to whatever
        // thread runs this task.
        when (kind) {
            // Handles a push payload's extras in two independent steps: an optional sync command
            // under "moe_sync", then the "moe_enable_logs" flag. The second step runs even when
            // the first one throws.
            0 -> {
                val pushHandler = second as PushNotificationHandler
                val context = first as Context
                val storedCache = third as StoredCache
                val sdkInstance = pushHandler.sdkInstance
                sdkInstance.logger.log(message = NotificationHandlerLog(pushHandler, 20))
                val handler = StorageHolder(sdkInstance, 0.toShort())
                // The cast happens before the try block, so a cache that does not hold a Bundle
                // throws out of run() instead of being logged.
                val extras: BaseBundle = storedCache.cache as Bundle
                try {
                    sdkInstance.logger.log(
                        message = ConversationsListRenderingLambda(
                            handler,
                            4,
                        ),
                    )
                    // A key that is present but holds a non-string value makes getString return
                    // null, and the sync step is skipped without an error.
                    if (extras.containsKey("moe_sync")) {
                        val syncValue = extras.getString("moe_sync")
                        if (syncValue != null) {
                            // Malformed JSON throws JSONException. It is caught at the catch below
                            // and logged, and control then continues to the log-flag step.
                            val syncJson = JSONObject(syncValue)
                            // An empty object {} or an object without "type" does nothing. For
                            // example, {"type":"config"} schedules config, {"type":"data"} starts
                            // a report sync, and {"type":"other"} is logged but otherwise ignored.
                            if (syncJson.length() != 0 && syncJson.has("type")) {
                                val syncType = syncJson.getString("type")
                                sdkInstance.logger.log(message = AuthTask(12, handler, syncType))
                                if (syncType == "config") {
                                    val controller = InstanceCache.create(sdkInstance)
                                    // The value passed to scheduleConfig is fixed here as a Long
                                    // and does not depend on the payload.
                                    val n = 3600000.toLong()
                                    controller.scheduleConfig(context, n)
                                } else if (syncType == "data") {
                                    // The trailing true is forwarded unchanged together with the
                                    // push-notification sync-data trigger point.
                                    ReportsSyncer.sync(context, sdkInstance, ReportSyncTriggerPoint.PUSH_NOTIFICATION_SYNC_DATA, true)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Logged at level 1 with the throwable. It is not rethrown, so the enable-logs
                    // handling below still executes.
                    sdkInstance.logger.log(1, e, message = ConversationsListRenderingLambda(handler, 5))
                }
                // Boolean.parseBoolean accepts only "true" in any letter case. "TRUE" gives true,
                // while "yes", "1" or a missing key (default "false") all give false.
                val boolean = java.lang.Boolean.parseBoolean(extras.getString("moe_enable_logs", "false"))
                val sdk = handler.sdkInstance
                // The preference store is reached in two hops: the component storage for this SDK
                // yields a context and SdkComponents, and those are used to look up the storage
                // that owns the preferences.
                val instanceCache = InstanceCaches.getComponent(context, sdk).storage
                val componentContext = instanceCache.context as Context
                val componentSdk = instanceCache.secondary as SdkComponents
                val preferenceStore = InstanceCache.get(componentContext, componentSdk).storage.preferences as PreferenceStore
                // The flag is written every time, so a payload carrying false overwrites an
                // earlier stored true.
                preferenceStore.preferences.putBoolean("enable_logs", boolean)
                // Only a true flag replaces the in-memory log config with LogConfig(5, true). A
                // false flag leaves the current in-memory config as it is and only changes the
                // stored value.
                if (boolean) {
                    val logConfig = LogConfig(5, true)
                    sdk.initConfig.logConfig = logConfig
                } else {
                    return
                }
            }
            // This is the kind created by the secondary constructor. It shows a notification for
            // the campaign using the handler's SDK instance.
            1 -> {
                val context2 = first as Context
                val pushHandler2 = second as PushNotificationHandler
                val campaignData = third as CampaignData
                MetadataDecoder.showNotification(context2, pushHandler2.sdkInstance, campaignData)
            }
            // Consumes notification extras from an intent. If the SDK is disabled, it only logs
            // and leaves the intent unchanged. If the intent has no extras, it does nothing.
            2 -> {
                val sdkInstance2 = second as SdkComponents
                val context3 = first as Context
                val intent = third as Intent
                val handler2 = StorageHolder(sdkInstance2, 0.toShort())
                try {
                    if (!SdkUtils.isSdkEnabled(sdkInstance2)) {
                        sdkInstance2.logger.log(message = ConversationsListRenderingLambda(handler2, 0))
                    } else {
                        val extras2 = intent.extras
                        if (extras2 != null) {
                            handler2.onNotificationExtras(context3, extras2)
                            // The five keys are removed only after onNotificationExtras has read
                            // them, so the handler still sees the full extras.
                            intent.removeExtra("moe_template_meta")
                            intent.removeExtra("shownOffline")
                            intent.removeExtra("moe_push_source")
                            intent.removeExtra("from_appOpen")
                            intent.removeExtra("moe_cid_attr")
                        }
                    }
                } catch (e2: Throwable) {
                    // Any throwable is logged and swallowed. If onNotificationExtras throws, none
                    // of the keys are removed.
                    sdkInstance2.logger.log(1, e2, message = ConversationsListRenderingLambda(handler2, 1))
                }
            }
            // Starts emoji metadata loading on the given pool and reports the outcome through
            // resultCallback.
            3 -> {
                val contextHolder = second as ContextHolder
                val resultCallback = first as LoadResultCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    val fontConfig = EmojiHolder.fontProvider(contextHolder.context)
                    if (fontConfig == null) {
                        // With no font provider, loading cannot start, so this jumps straight to
                        // the catch block, which reports the failure.
                        throw java.lang.RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontLoader = fontConfig.loader as FontMetadataLoader
                    // The executor is assigned under the loader's own lock before initialize is
                    // called, so the load started below sees the executor.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor
                    }
                    (fontConfig.loader as MetadataLoader).initialize(LoadCallback(resultCallback, threadPoolExecutor))
                } catch (e3: Throwable) {
                    // On any failure the callback receives the throwable and the pool is shut
                    // down, since no load will be submitted to it.
                    resultCallback.onFailure(e3)
                    threadPoolExecutor.shutdown()
                }
            }
            // Logs the click first and then delivers the event. An exception thrown by the
            // listener is not caught here.
            4 -> {
                val clickHandler = second as ClickHandler
                val eventListener = first as EventListener
                val event = third as Event
                (clickHandler.sdkInstance as SdkComponents).logger.logMessage(
                    message = ClickLogMessage(clickHandler, 0),
                )
                eventListener.onEvent(event)
            }
            // Registers lifecycle handling on the Application unless the integration partner is
            // SEGMENT or M_PARTICLE. A null partner equals neither, so it also registers.
            5 -> {
                val sdkInstance3 = first as SdkComponents
                val sdkInitializer = second as SdkInitializer
                val application = third as Application
                // runCatching captures any failure from the lookup or from register, and that
                // failure is logged at level 1 instead of being thrown.
                val failure = runCatching {
                    val integrationPartner = sdkInstance3.initConfig.integrationPartner
                    if (integrationPartner != IntegrationPartner.SEGMENT && integrationPartner != IntegrationPartner.M_PARTICLE) {
                        val controller = InstanceCache.create(sdkInstance3)
                        controller.register(application)
                    }
                }.exceptionOrNull()
                if (failure != null) {
                    sdkInstance3.logger.log(1, failure, message = InitLogMessage(sdkInitializer, 24))
                }
            }
            // Forwards a downstream format change to the source listener, taking the index and
            // period id from the listener entry.
            6 -> {
                val listenerEntry = second as ListenerEntry
                val sourceListener = first
                val resultCallback = third as ResultCallback
                (sourceListener as SourceEventListener).onDownstreamFormatChanged(
                    listenerEntry.index,
                    listenerEntry.periodId as PeriodId?,
                    resultCallback,
                )
            }
            // The items are appended before update is called, so update runs against the enlarged
            // list together with the holder's current state.
            7 -> {
                val stateHolder = second as StateHolder
                val batch = first as Batch
                val collection = third as ArrayList<Any?>
                (batch.items as ArrayList<Any?>).addAll(collection)
                batch.update(stateHolder.state)
            }
            // The campaign id arrives in first as a String and the trigger point in third.
            8 -> {
                val triggerPoint = third as EvaluationTriggerPoint
                (second as CampaignEvaluator).evaluateCampaignById(first as String, triggerPoint)
            }
            9 -> {
                val container = second as ViewGroup
                val view = first as View
                val effect = third as androidx.fragment.app.d_2
                // The view transition is ended on the container before the call on the effect
                // chain.
                container.endViewTransition(view)
                effect.c.a.c(effect)
            }
            10 -> {
                val inState = second as D0_2
                val outState = first as D0_2
                val transitionInfo = third as androidx.fragment.app.m
                val fragment = inState.c
                val fragment2 = outState.c
                val useOutFragment = transitionInfo.o
                if (useOutFragment) {
                    fragment2.getEnterTransitionCallback()
                } else {
                    fragment.getEnterTransitionCallback()
                }
            }
            // Rebuilds a period queue tracker from a freshly built list and then refreshes it from
            // the player.
            11 -> {
                val owner = second as O_2
                val builder = first as com.google.common.collect.A_2
                val periodKey = third as PeriodKey?
                val collector = owner.c
                val immutableList = builder.g<Any>()
                val tracker = collector.queueTracker
                val player = collector.player
                // Both null checks run before any tracker field is written, so a missing player or
                // tracker throws and leaves the tracker unchanged.
                Objects.requireNonNull(player)
                Objects.requireNonNull(tracker)
                // The queue is always replaced by an immutable copy, including when the new list
                // is empty.
                tracker.queue = ImmutableList.copyOf(immutableList)
                if (!immutableList.isEmpty()) {
                    tracker.head = immutableList.get(0) as PeriodKey
                    // periodKey may be null only when the list is empty. For example, with the
                    // list [k1, k2] and periodKey k2, head becomes k1 and reading becomes k2. With
                    // an empty list, head and reading keep their old values.
                    Objects.requireNonNull(periodKey)
                    tracker.reading = periodKey
                }
                // current is computed only when it is unset. Once set, it survives later queue
                // replacements made by this branch.
                if (tracker.current == null) {
                    tracker.current = PeriodQueueTracker.findCurrent(
                        player,
                        tracker.queue as ImmutableList<*>,
                        tracker.head as PeriodKey?,
                        tracker.timeline as PlayerTimeline?,
                    )
                }
                tracker.refresh((player as androidx.media3.exoplayer.B_2).R())
            }
            12 -> {
                val firebaseApp = second as FirebaseApp
                val flutterFirebaseCrashlyticsPlugin = first as FlutterFirebaseCrashlyticsPlugin
                val taskCompletionSource = third as TaskCompletionSource<*>
                FlutterFirebaseCrashlyticsPlugin.m(firebaseApp, flutterFirebaseCrashlyticsPlugin, taskCompletionSource)
            }
            // Does the same work as case 11 on the legacy tracker and player types, with the same
            // null checks, the same empty-list rule and the same handling of current.
            13 -> {
                val q2 = second as Q_2
                val builder2 = first as com.google.common.collect.A_2
                val periodId = third as PeriodId?
                val legacyCollector = q2.c
                val immutableList2 = builder2.g<Any>()
                val tracker2 = legacyCollector.periodTracker
                val legacyPlayer = legacyCollector.legacyPlayer
                Objects.requireNonNull(legacyPlayer)
                Objects.requireNonNull(tracker2)
                tracker2.queue = ImmutableList.copyOf(immutableList2)
                if (!immutableList2.isEmpty()) {
                    tracker2.head = immutableList2.get(0) as PeriodId
                    Objects.requireNonNull(periodId)
                    tracker2.reading = periodId
                }
                if (tracker2.current == null) {
                    tracker2.current = PeriodQueueTracker.findCurrentLegacy(
                        legacyPlayer,
                        tracker2.queue as ImmutableList<*>,
                        tracker2.head as PeriodId?,
                        tracker2.timeline as t0_2?,
                    )
                }
                tracker2.refreshLegacy(legacyPlayer.D())
            }
            // The pair carries a nullable Int in its first slot and a nullable PeriodId in its
            // second. Both are reported, together with the exception, through the session's legacy
            // collector.
            14 -> {
                val eventRelay = second as EventRelay
                val pair = first as Pair<*, *>
                val exception = third as Exception
                ((eventRelay.owner as PlaybackSession).collector as LegacyEventCollector).reportError(
                    pair.first as Int?,
                    pair.second as PeriodId?,
                    exception,
                )
            }
            // Passes the throwable and its string map, together with the core, to the static
            // helper.
            15 -> {
                val crashlyticsCore = second as CrashlyticsCore
                val th = first as Throwable
                val map = third as Map<String, String>
                CrashlyticsCore.i(crashlyticsCore, th, map)
            }
            // first is passed through uncast, while third must be a FirebaseFirestoreException or
            // null.
            16 -> {
                val asyncEventListener = second as AsyncEventListener<Any?>
                AsyncEventListener.a(asyncEventListener, first, third as FirebaseFirestoreException)
            }
            // Cases 17 to 20 each pass the client from second along with two case-specific
            // arguments to a different static helper on FirestoreClient.
            17 -> {
                val firestoreClient = second as FirestoreClient
                FirestoreClient.d(firestoreClient, first as MutableList<*>, third as TaskCompletionSource<*>)
            }
            18 -> {
                val firestoreClient2 = second as FirestoreClient
                FirestoreClient.h(firestoreClient2, first as BundleReader, third as LoadBundleTask)
            }
            19 -> {
                val firestoreClient3 = second as FirestoreClient
                FirestoreClient.l(firestoreClient3, first as PipelineSpec, third as PipelineResultObserver)
            }
            20 -> {
                val firestoreClient4 = second as FirestoreClient
                FirestoreClient.m(firestoreClient4, first as String, third as TaskCompletionSource<*>)
            }
            // Cases 21 and 22 hand their three objects to static helpers on AsyncQueue. In case 21
            // the runnable comes from second, the throwable array from first and the semaphore
            // from third.
            21 -> {
                val runnable = second as Runnable
                AsyncQueue.b(runnable, first as Array<Throwable>, third as Semaphore)
            }
            22 -> {
                val callable = second as Callable<Any?>
                AsyncQueue.c(callable, first as Executor, third as TaskCompletionSource<Any?>)
            }
            // Cases 23 to 26 forward to static helpers, and the object in second is always the
            // receiver they act on.
            23 -> {
                SessionManager.a(second as SessionManager, first as Context, third as PerfSession)
            }
            // Cases 24 to 26 differ only in the metric type carried in first, and each passes the
            // process state from third.
            24 -> {
                TransportManager.f(second as TransportManager, first as GaugeMetric, third as ApplicationProcessState)
            }
            25 -> {
                TransportManager.c(second as TransportManager, first as TraceMetric, third as ApplicationProcessState)
            }
            26 -> {
                TransportManager.d(second as TransportManager, first as NetworkRequestMetric, third as ApplicationProcessState)
            }
            // Passes the parameter key from first and the container from third to the consumer
            // helper.
            27 -> {
                val biConsumer = second as BiConsumer<String, ConfigContainer>
                ConfigGetParameterHandler.a(biConsumer, first as String, third as ConfigContainer)
            }
            // Sends a method call over the plugin's static channel, using second as the method
            // name and first as the argument.
            28 -> {
                val methodName = second as String
                val argument = first as String
                val plugin = third as com.moengage.flutter.b_2
                try {
                    // When the static channel is null, nothing is sent and nothing is logged.
                    val methodChannel: MethodChannel? = com.moengage.flutter.b_2.d
                    methodChannel?.invokeMethod(methodName, argument)
                } catch (e: Throwable) {
                    // Failures from invokeMethod are printed through the global logger with the
                    // plugin and code 1, and are not rethrown.
                    GlobalLogger.print(1, e, message = BridgeLogMessage(plugin, 1))
                }
            }
            else -> {
                // Reached for every kind outside 0 to 28, including negative values.
                FlutterFirebaseAnalyticsPlugin.v(second as FlutterFirebaseAnalyticsPlugin, first as String, third as TaskCompletionSource<*>)
            }
        }
    }

    /**
     * Creates a task of kind 1 for [pushHandler] and [campaignData].
     */
    constructor(
        context: Context,
        pushHandler: PushNotificationHandler,
        campaignData: CampaignData,
    ) : this(
        pushHandler,
        context,
        campaignData,
        1,
    ) {
    }
}
