/*
 * Runs one of many small deferred jobs as a Runnable, choosing the job by caseId and casting
 * payload and argument to the types that job expects. The caller must pair each caseId with
 * matching objects, or run throws ClassCastException when it executes. The jobs cover media
 * session teardown after picture-in-picture ends, player and analytics updates, notification
 * channel creation, push-token fan-out, delivering values to event sinks and result channels,
 * attribute merging, feature flag recording, intent handling, seek-map setup and campaign
 * evaluation of events. Branches share no state of their own and touch only the objects they cast,
 * and any caseId outside 0 to 28 goes to campaign evaluation.
 */
package player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import app.attributes.AttributeLogMessage
import app.auth.CampaignSetting
import app.auth.SettingLogMessage
import app.extractor.ExtractorHolder
import app.flutter.channel.FeatureFlagHandler
import app.flutter.channel.FeatureFlagRequest
import flags.ResultCallback
import app.flutter.channel.FeatureFlagCallback
import app.inapp.log.InAppLogger
import app.init.ActivityIntentConsumer
import app.init.IntentLogMessage
import app.media.SdkFacade
import app.messages.ChangeLogMessage
import app.meta.EventMeta
import app.pending.PendingEventHolder
import app.results.ListResultHolder
import app.sdk.Event
import app.sdk.SdkComponents as SdkInstance
import app.support.SupportUtils
import app.nortavan.model.NortaVanEventTrackingData
import app.trigger.evaluator.CampaignEvaluator
import app.trigger.evaluator.CampaignEventLogMessage
import app.trigger.evaluator.CampaignHandlerLogMessage
import app.types.ReportManager
import app.user.IdentifierSnapshotLog
import app.util2.SdkUtils
import com.mixpanel.android.util.RemoteService
import com.moengage.pushbase.listener.TokenAvailableListener
import coroutine.CoroutineResult
import dispatch.DispatchedAction
import flutter.eventchannel.ActivityEventStreamHandler
import flutter.eventchannel.UiThreadEventStreamHandler
import java.io.IOException
import json.JsonUtils
import logger.Logger2
import player.ExoPlayerImpl
import source.PeriodId
import org.json.JSONException
import org.json.JSONObject
import branch.events.BranchEvent
import player.PlayerHolder
import playerstate.PlayerUpdate
import plugins.EventSinkPlugin
import plugins.ResultEventPlugin
import plugins.SessionPlugin
import app.tasks2.DispatchingFunction0
import app.tasks2.CampaignStore as PushHelper
import app.tasks2.PushHelperLog
import pushtoken.PushToken
import androidx.media3.extractor.SeekMap.Unseekable as DurationSeekMap
import speech.MethodChannelHolder
import speech.ResultChannelHolder
import storage.ListEventPayload
import storage.ListEventSinkHolder
import tracking.TrackerState
import trigger.EnrichedEvent
import work.WorkManagerTask
import work.launch.WorkLauncher
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView

/**
 * Holds a branch selector and two untyped slots that are read only in run, so their runtime types
 * must match what the chosen branch casts to.
 */
class DispatchTask(
    val caseId: Int,
    val payload: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Builds a case 4 task: the listener set becomes payload and the token string becomes
     * argument, matching the casts in that branch.
     */
    constructor(token: String, listeners: Set<*>) : this(4, listeners, token)

    override fun run() {
        // Values outside 0 to 28 reach the else branch, so an unexpected id is handled as a
        // campaign event and throws ClassCastException if argument is not an Event.
        when (caseId) {
            0 -> {
                val p = payload as PictureInPictureState
                val sdk = argument as MediaSessionHolder
                // The activity, and in the recheck path pipHandler and pipCheckTask, are
                // dereferenced with !!, so this branch requires that state to be filled in before
                // it runs.
                val activity = p.activity!!
                if (activity.isInPictureInPictureMode) {
                    // Still in picture-in-picture: check again shortly.
                    p.pipHandler!!.postDelayed(p.pipCheckTask!!, 100L)
                } else {
                    // Once picture-in-picture has ended, the flag is cleared first, then the
                    // session is released and dropped from the holder, so later code finds no
                    // session.
                    sdk.setPictureInPicture(false)
                    val session = sdk.mediaSession
                    if (session != null) {
                        val impl = session.a
                        impl.d = true
                        impl.e.kill()
                        val frameworkSession = impl.a
                        // The callback is cleared before release so no further callbacks reach the
                        // old handler while the session is torn down.
                        frameworkSession.setCallback(null)
                        frameworkSession.release()
                    }
                    sdk.mediaSession = null
                    // Removing all callbacks and messages cancels any recheck still queued from
                    // the branch above, which ends the polling loop before the handler and task
                    // are nulled.
                    p.pipHandler?.removeCallbacksAndMessages(null)
                    p.pipHandler = null
                    p.pipCheckTask = null
                }
            }
            1 -> {
                val p = payload as PlayerHolder
                val sdk = argument as PlayerUpdate
                val player = p.playerListener.a
                player.x0 = sdk
                player.K.f(25, androidx.media3.exoplayer.x_2(sdk))
            }
            2 -> {
                val p = payload as PlayerHolder
                val sdk = argument as androidx.media3.exoplayer.e_2
                synchronized(sdk) {}
                val collector = p.playerListener.a.Q
                // The event time is taken for the period the queue tracker reports when this runs,
                // not when the task was created.
                val eventTime = collector.eventFor(collector.queueTracker.currentPeriod as PeriodId)
                collector.send(eventTime, 1020, com.google.common.base.l_2(eventTime, sdk, 23))
            }
            3 -> {
                val p = payload as Context
                val sdk = argument as PushHelper
                try {
                    SdkFacade.log(0, null, null, PushHelperLog(sdk, 9), 7)
                    val notificationManager =
                        p.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // If a channel with this id already exists the branch logs and returns, so
                    // repeated runs create the channel at most once.
                    if (notificationManager.getNotificationChannel("moe_default_channel") != null) {
                        SdkFacade.log(3, null, null, PushHelperLog(sdk, 10), 6)
                        return
                    }

                    val manager =
                        p.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(
                        "moe_default_channel",
                        "General",
                        NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        enableVibration(true)
                    }
                    // The channel is created with default importance and vibration on; any failure
                    // in this try is caught below and logged rather than thrown out of run.
                    manager.createNotificationChannel(channel)
                } catch (t: Throwable) {
                    SdkFacade.log(1, t, null, PushHelperLog(sdk, 11), 4)
                }
            }
            4 -> {
                val p = payload as Set<TokenAvailableListener>
                val sdk = argument as String
                try {
                    // Each listener has its own try, so one failing listener is logged and the
                    // rest still get the token; the outer try covers failures while iterating the
                    // set itself.
                    p.forEach { listener ->
                        try {
                            // A new PushToken is built for each listener from the same token
                            // string.
                            listener.a(PushToken(sdk, 0))
                        } catch (t: Throwable) {
                            SdkFacade.log(1, t, null, DispatchingFunction0(2), 4)
                        }
                    }
                } catch (t: Throwable) {
                    SdkFacade.log(1, t, null, DispatchingFunction0(2), 4)
                }
            }
            5 -> {
                val p = payload as ListResultHolder
                val sdk = argument as ArrayList<*>
                // The list is passed unchanged as the success result of the pending call.
                p.result.success(sdk)
            }
            6 -> {
                val p = payload as ActivityEventStreamHandler
                val sdk = argument as ByteArray
                // If eventSink is null the bytes are dropped and no error is raised.
                p.eventSink?.success(sdk)
            }
            7 -> {
                val p = payload as UiThreadEventStreamHandler
                val sdk = argument as Exception
                // The exception goes out on the stream as an error with code "-1" and its message,
                // which may be null.
                p.eventSink?.error("-1", sdk.message, sdk)
            }
            8 -> {
                val p = payload as ConnectionBannerView
                val sdk = argument as String
                p.announceForAccessibility(sdk)
            }
            9 -> {
                val p = payload as CampaignSetting
                val sdk = argument as Map<String, String>
                val logger = p.sdkInstance.logger()
                // Writes below go into the map returned by attributes; no copy is made here.
                val newMap = p.attributes
                Logger2.log(
                    logger,
                    0,
                    null,
                    null,
                    ChangeLogMessage(21, p, sdk),
                    7
                )
                try {
                    sdk.entries.forEach { entry ->
                        val key = entry.key
                        val value = entry.value
                        // Only keys whose stored value differs are written and logged, and
                        // hasChanges is set only then; with stored {a=1} and incoming {a=1, b=2},
                        // only b is written. A missing key reads as null, so it counts as changed.
                        if (newMap[key] != value) {
                            Logger2.log(
                                p.sdkInstance.logger(),
                                4,
                                null,
                                null,
                                AttributeLogMessage(p, key, value, 12),
                                6
                            )
                            newMap[key] = value
                            p.hasChanges = true
                        }
                    }
                } catch (t: Throwable) {
                    Logger2.log(
                        p.sdkInstance.logger(),
                        1,
                        t,
                        null,
                        SettingLogMessage(p, 6),
                        4
                    )
                }
            }
            10 -> {
                val p = payload as ListEventSinkHolder
                val sdk = argument as List<*>
                // The list is wrapped in a ListEventPayload before it reaches the sink, unlike
                // case 5, which hands over the plain list.
                p.eventSink.success(ListEventPayload(sdk))
            }
            11 -> {
                val p = payload as InAppLogger
                val sdk = argument as NortaVanEventTrackingData
                p.track(sdk)
            }
            12 -> {
                val p = payload as String
                val sdk = argument as Violation
                // The violation is logged with the fragment name and then rethrown, so it escapes
                // run on whichever thread executes this task.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $p", sdk)
                throw sdk
            }
            13 -> {
                val p = payload as WorkManagerTask
                val sdk = argument as androidx.work.impl.i_2
                (p.launcher as WorkLauncher).handleWork(sdk, 3)
            }
            14 -> {
                val p = payload as ResultChannelHolder
                val sdk = argument
                // The argument is passed through untyped, so a null argument is sent as a null
                // success result.
                p.result.success(sdk)
            }
            15 -> {
                val p = payload as MethodChannelHolder
                val sdk = argument as JSONObject
                // The JSON goes over as its string form; if methodChannel is null nothing is sent.
                p.methodChannel?.invokeMethod(
                    "notifyError", sdk.toString()
                )
            }
            16 -> {
                val p = payload as List<*>
                val sdk = argument as TrackerState
                // Each element receives the tracker's current state; an element of another type
                // fails the cast partway, leaving earlier elements already updated.
                p.forEach { controller ->
                    (controller as androidx.work.impl.constraints.controllers.a_2).a(sdk.state)
                }
            }
            17 -> {
                // Cases 17 and 18 run the same code, passing the callback to the handler's accept.
                val p = payload as FeatureFlagHandler
                val sdk = argument as FeatureFlagCallback
                p.accept(sdk)
            }
            18 -> {
                val p = payload as FeatureFlagHandler
                val sdk = argument as FeatureFlagCallback
                p.accept(sdk)
            }
            19 -> {
                val p = payload as ResultCallback
                val sdk = argument as Boolean
                // Delivers the Boolean to the callback on whatever thread runs this task.
                p.onResult(sdk)
            }
            20 -> {
                val p = payload as FeatureFlagHandler
                val sdk = argument as FeatureFlagRequest
                try {
                    // The success message naming the event is written only after
                    // recordFirstTimeEvent returns without throwing.
                    p.recordFirstTimeEvent(sdk)
                    com.bumptech.glide.c_2.m0(
                        "MixpanelAPI.FeatureFlagManager",
                        "First-time event recorded successfully: " + sdk.eventName()
                    )
                } catch (e: RemoteService.ServiceUnavailableException) {
                    val s = "Recording API failed for event " + sdk.eventName() + " - Service unavailable: " + e.message + ". Event tracked locally but server may not be notified."
                    // Service-unavailable and network failures are written with Log.w only when
                    // this check passes; JSON and other failures go through the helper call with
                    // the exception attached.
                    if (com.bumptech.glide.c_2.X(5)) {
                        Log.w("MixpanelAPI.FeatureFlagManager", s, e)
                    }
                } catch (e: IOException) {
                    val s = "Recording API failed for event " + sdk.eventName() + " - Network error: " + e.message + ". Event tracked locally but server may not be notified."
                    if (com.bumptech.glide.c_2.X(5)) {
                        Log.w("MixpanelAPI.FeatureFlagManager", s, e)
                    }
                } catch (e: JSONException) {
                    com.bumptech.glide.c_2.z(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + sdk.eventName() + " - Invalid request data: " + e.message + ". This may indicate a bug.",
                        e
                    )
                } catch (e: Exception) {
                    com.bumptech.glide.c_2.z(
                        "MixpanelAPI.FeatureFlagManager",
                        "Recording API failed for event " + sdk.eventName() + " - Unexpected error: " + e.javaClass.getName() + ": " + e.message,
                        e
                    )
                }
            }
            21 -> {
                val p = payload as Intent
                val sdk = argument as ActivityIntentConsumer
                // The cast sits outside the try, so a wrong sdkInstance type throws out of run
                // instead of being logged.
                val instance = sdk.sdkInstance as SdkInstance
                try {
                    // Failures while handling the intent are caught and logged with the consumer
                    // attached, so they do not propagate out of run.
                    ReportManager.handleIntent(p, instance)
                } catch (t: Throwable) {
                    Logger2.log(
                        instance.logger(),
                        1,
                        t,
                        null,
                        IntentLogMessage(sdk, 0),
                        4
                    )
                }
            }
            22 -> {
                val p = payload as ExoPlayerImpl
                val sdk = argument as ExtractorHolder
                // With no headers the extractor itself serves as the seek map; otherwise an
                // unseekable map built with the fixed constant is used instead.
                p.seekMap = if (p.headers == null) {
                    sdk
                } else {
                    DurationSeekMap(-9223372036854775807L)
                }
                p.durationUs = sdk.getDurationUs()
                // isLive is true only when length is not known and the extractor reports a
                // duration equal to that constant; a known length makes it false either way, and
                // dataType follows as 7 for live and 1 otherwise.
                p.isLive = !p.lengthKnown && sdk.getDurationUs() == -9223372036854775807L
                p.dataType = if (p.isLive) 7 else 1
                // The seekability reported is the extractor's own, even when the unseekable map
                // was chosen above; the listener hears this before preparation finishes.
                p.listener.onSourceInfoRefreshed(p.durationUs, sdk.isSeekable(), p.isLive)

                // finishPreparing runs only while prepared is false, so a later refresh just
                // updates the fields and notifies the listener.
                if (!p.prepared) {
                    p.finishPreparing()
                }
            }
            23 -> {
                val p = payload as kotlinx.coroutines.k_2
                val sdk = argument as CoroutineResult
                p.B(sdk)
            }
            24 -> {
                val p = payload as SessionPlugin
                val sdk = argument as BranchEvent
                // The plugin's latest value is read when the task runs, not when it was created.
                sdk.deliver(p.latestValue)
            }
            25 -> {
                val p = payload as String
                val sdk = argument as String
                io.branch.referral.f_2.m().C(p, sdk)
            }
            26 -> {
                val p = payload as EventSinkPlugin
                val sdk = argument
                try {
                    // Exceptions from the sink are caught here, so they do not escape run.
                    p.eventSink?.success(sdk)
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            27 -> {
                val p = payload as ResultEventPlugin
                val sdk = argument
                try {
                    p.result.success(sdk)
                } catch (e: Exception) {
                    e.localizedMessage
                }
            }
            28 -> {
                val p = payload as PendingEventHolder
                val sdk = argument as SupportUtils
                // Hands the support data to the pending holder for storage.
                p.storeEvent(sdk)
            }
            else -> {
                val p = payload as CampaignEvaluator
                val sdk = argument as Event
                // Holding p.lock for the whole evaluation means events for one evaluator are
                // processed one at a time; the try sits inside the lock, so failures are logged
                // while the lock is still held.
                synchronized(p.lock) {
                    try {
                        Logger2.log(
                            p.sdkInstance.logger(),
                            0,
                            null,
                            null,
                            CampaignEventLogMessage(p, sdk, 0),
                            7
                        )

                        // When the store reports evaluation in progress for this module, the event
                        // is queued with addTriggerEvent instead of being evaluated now.
                        val isUserUnique = !p.campaignStore.isEvaluating(p.module)

                        if (isUserUnique) {
                            val eventName = sdk.name
                            // Event attributes are converted to JSON and app and SDK metadata
                            // appended, so both path evaluations see the enriched form.
                            val attributes = SdkUtils.toJson(sdk.attributes)
                            val enrichedEvent = EnrichedEvent(
                                eventName,
                                JsonUtils.appendMeta(
                                    attributes,
                                    EventMeta.appMeta(p.context),
                                    EventMeta.sdkMeta(p.context)
                                )
                            )

                            Logger2.log(
                                p.sdkInstance.logger(),
                                0,
                                null,
                                null,
                                DispatchedAction(7, p, enrichedEvent),
                                7
                            )

                            // Primary paths receive both the raw event and the enriched one,
                            // secondary paths only the enriched one; each returns a pair of maps
                            // that is split here.
                            val (userUniqueAttrsMap, userUniqueUserMap) = p.evaluatePrimaryPaths(sdk, enrichedEvent)
                            val (nonUserUniqueAttrsMap, nonUserUniqueUserMap) = p.evaluateSecondaryPaths(enrichedEvent)

                            // In map plus, the right side wins on a duplicate key, so {k=1} plus
                            // {k=2} gives {k=2}; LinkedHashMap keeps primary keys in front in
                            // insertion order.
                            val allUserUniqueAttributes = LinkedHashMap(userUniqueAttrsMap + nonUserUniqueAttrsMap)
                            val allUserUniqueUserMap = LinkedHashMap(userUniqueUserMap + nonUserUniqueUserMap)

                            // The store is updated only when there is something to send, so empty
                            // results cause no store call.
                            if (allUserUniqueAttributes.isNotEmpty()) {
                                Logger2.log(
                                    p.sdkInstance.logger(),
                                    0,
                                    null,
                                    null,
                                    IdentifierSnapshotLog(p, allUserUniqueAttributes, 3),
                                    7
                                )
                                p.campaignStore.updateEventAttributes(p.module, allUserUniqueAttributes)
                            }

                            if (allUserUniqueUserMap.isNotEmpty()) {
                                Logger2.log(
                                    p.sdkInstance.logger(),
                                    0,
                                    null,
                                    null,
                                    IdentifierSnapshotLog(p, allUserUniqueUserMap, 4),
                                    7
                                )
                                p.campaignStore.sendTriggerNortaVan(p.module, allUserUniqueUserMap)
                            }

                        } else {
                            Logger2.log(
                                p.sdkInstance.logger(),
                                0,
                                null,
                                null,
                                CampaignHandlerLogMessage(p, 3),
                                7
                            )
                            // The event is kept in the store for this module to be handled later
                            // instead of evaluated now.
                            p.campaignStore.addTriggerEvent(p.module, sdk)
                        }

                        // The completion log runs after either branch but is skipped when an
                        // exception reaches the catch below.
                        Logger2.log(
                            p.sdkInstance.logger(),
                            0,
                            null,
                            null,
                            CampaignEventLogMessage(p, sdk, 1),
                            7
                        )
                    } catch (t: Throwable) {
                        Logger2.log(
                            p.sdkInstance.logger(),
                            1,
                            t,
                            null,
                            CampaignHandlerLogMessage(p, 4),
                            4
                        )
                    }
                }
            }
        }
    }
}
