/*
 * Checks, records and reacts to analytics events for one SDK instance. trackEvent builds an Event
 * from the incoming object and rejects it through the callback when the SDK is disabled, the event
 * is blocked or it is too large. Otherwise it updates the session and notifies observers via
 * handleEvent, passes the event to SdkUtils2.writeEvent and may trigger a sync. trackEvent and
 * flushIfNeeded share trackedCount, which counts tracked events and returns to zero whenever
 * either of them triggers a sync.
 */
package com.moengage.analytics.internal.events

import android.content.Context
import app.AppState2
import app.analytics.SessionManager2
import app.pending.ResultEmitter
import com.android.billingclient.api.N_2
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.notifier.action.Action
import core.CoreInstanceProvider
import app.sdk2.InternalEventNames
import config.ConfigMap
import dispatch.DispatchedAction
import kotlin.collections.o_2
import kotlin.collections.x_2
import app.notifier.ActionNotifier
import logging.log
import app.sdk.Event
import app.sdk.SdkComponents as SdkInstance
import app.notifier.ActionData
import requests.ConversationScreen
import moe.welrolor.MoERequestFailure
import requests.SdkDisabledReason
import storage.SdkUtils2
import app.startup.SyncHandler
import text.StringExtensions
import utils.SdkUtils
import writers.EventDataWriter

internal class EventHandlerImpl(private val sdkInstance: SdkInstance) {

    /**
     * Counts events that passed every check since the last sync this object triggered. It is
     * compared with eventBatchCount after each tracked event, and both sync paths reset it to
     * zero.
     */
    private var trackedCount: Int = 0

    /**
     * The outcome reaches the caller only through callback: reject for disabled, blocked or
     * oversized events, and postException for anything thrown inside the try.
     */
    fun trackEvent(context: Context, action: String, event: N_2, callback: ResultEmitter) {
        val time = event.b()
        val attributesMap = x_2.W(event.f)
        val pathsToForceNest = o_2.d1(event.g)
        // The Event is built before the try, so a failure while reading the incoming event
        // propagates to the caller instead of reaching callback.
        val trackEvent = Event(action, time)
        trackEvent.attributesMap = attributesMap
        trackEvent.pathsToForceNest = pathsToForceNest
        try {
            sdkInstance.logger.log(4, attributes = { trackEvent.toString() }) {
                "EventHandlerImpl trackEvent(): $action"
            }
            if (!SdkUtils.isSdkEnabled(sdkInstance)) {
                sdkInstance.logger.log { "EventHandlerImpl trackEvent(): SDK disabled" }
                callback.reject(
                    MoERequestFailure(
                        SdkDisabledReason,
                        "SDK disabled or storage/network calls are disabled",
                        null
                    )
                )
                return
            }
            val repository = CoreInstanceProvider.getRepository(context, sdkInstance)
            val remoteConfig = sdkInstance.remoteConfig2
            val isAllowed = isEventAllowed(
                repository.localRepository.storage.getDevicePreferences().isDataTrackingOptedOut,
                InternalEventNames.gdprWhitelistEvents,
                remoteConfig.dataTrackingConfig.blackListedEvents,
                action
            )
            if (!isAllowed) {
                sdkInstance.logger.log(3) {
                    "EventHandlerImpl trackEvent(): blocked $action"
                }
                callback.reject(
                    MoERequestFailure(
                        ConversationScreen,
                        "Event $action is blocked (blacklisted or GDPR opt-out)",
                        null
                    )
                )
                return
            }
            // The limit applies to the UTF-8 encoded size of the event.
            val batchSize = StringExtensions.toUtf8Bytes(trackEvent.toString()).size
            // 195 * 1024 is 199,680 bytes and the comparison is strict: a 199,680-byte event
            // passes, while one of 200,000 bytes is rejected.
            if (batchSize > 195 * 1024) {
                sdkInstance.logger.log(2) {
                    "EventHandlerImpl trackEvent(): batch size exceeded $batchSize"
                }
                callback.reject(
                    MoERequestFailure(
                        ConversationScreen,
                        "Event $action exceeds maximum batch size of ${195 * 1024} bytes",
                        null
                    )
                )
                return
            }
            // handleEvent runs before the write, so the session is refreshed and observers are
            // notified even if writeEvent later rejects.
            handleEvent(context, trackEvent)
            trackedCount++
            SdkUtils2.writeEvent(
                context,
                trackEvent,
                sdkInstance,
                callback::reject,
                DispatchedAction(24, callback, trackEvent)
            )

            // If this triggers a flush sync, trackedCount is already back to 0 when the
            // batch-count check below runs.
            flushIfNeeded(context, trackEvent)

            sdkInstance.logger.log { "EventHandlerImpl trackEvent(): tracked" }

            // This is an equality check. With eventBatchCount 30 and no flush events, the 30th
            // tracked event triggers a sync and resets the counter, and the 60th triggers the next
            // one.
            if (trackedCount == remoteConfig.dataTrackingConfig.eventBatchCount) {
                sdkInstance.logger.log {
                    "EventHandlerImpl trackEvent(): batch count limit"
                }

                SyncHandler.triggerSync(
                    context,
                    sdkInstance,
                    ReportSyncTriggerPoint.EVENT_BATCH_COUNT_LIMIT_REACHED,
                    true
                )
                trackedCount = 0
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "EventHandlerImpl trackEvent(): exception"
            }
            // When the throw happens after handleEvent, trackedCount has already been incremented.
            callback.postException(throwable)
        }
    }

    /**
     * The blacklist is checked first, so an event that is both blacklisted and GDPR-whitelisted is
     * refused. Without opt-out, every event that is not blacklisted is allowed; with opt-out, only
     * whitelisted events are.
     */
    fun isEventAllowed(
        isGDPROptOut: Boolean,
        gdprWhitelistEvent: Set<String>,
        blackListEvents: Set<String>,
        eventName: String
    ): Boolean {
        if (blackListEvents.contains(eventName)) {
            sdkInstance.logger.log { "EventHandlerImpl isEventAllowed(): blacklisted $eventName" }
            return false
        }
        if (isGDPROptOut) {
            sdkInstance.logger.log { "EventHandlerImpl isEventAllowed(): GDPR opt-out" }
            val isEventWhitelisted = gdprWhitelistEvent.contains(eventName)
            if (!isEventWhitelisted) {
                sdkInstance.logger.log {
                    "EventHandlerImpl isEventAllowed(): not whitelisted $eventName"
                }
            }
            return isEventWhitelisted
        }
        return true
    }

    /**
     * The two try blocks are independent: a failure during the session update is logged, and the
     * EVENT_TRACKED notification still runs.
     */
    fun handleEvent(context: Context, event: Event) {
        val sessionManager = SessionManager2.getInstance(context, sdkInstance)
        try {
            sessionManager.sdkInstance.logger.log {
                "SessionManager2 onEventTracked(): ${event.name}"
            }
            // Branches are tested in order and only the first match acts; events that do not
            // affect the session and user-attribute events leave it untouched.
            if (!event.affectsSession) {
                sessionManager.sdkInstance.logger.log {
                    "SessionManager2 onEventTracked(): event does not affect the session"
                }
            } else if ("EVENT_ACTION_USER_ATTRIBUTE" == event.name) {
                sessionManager.sdkInstance.logger.log {
                    "SessionManager2 onEventTracked(): user attribute event, ignoring"
                }
            } else if (!CoreInstanceProvider.getCache(sessionManager.sdkInstance).isSessionUpdating &&
                (sessionManager.currentSession?.lastInteractionTime ?: 0L) +
                sessionManager.sdkInstance.remoteConfig2.sessionConfig.sessionTimeout < System.currentTimeMillis()
            ) {
                // This branch runs when no session update is in progress and lastInteractionTime
                // (0 without a session) plus sessionTimeout is before now. For example, 1,000,000
                // + 1,800,000 = 2,800,000 < 3,000,000, so a new session starts.
                sessionManager.sdkInstance.logger.log {
                    "SessionManager2 onEventTracked(): session expired, starting a new session"
                }
                sessionManager.startNewSession(sessionManager.context, null)
            } else if (AppState2.isInForeground) {
                sessionManager.sdkInstance.logger.log {
                    "SessionManager2 onEventTracked(): app in foreground, nothing to update"
                }
            } else {
                // While a session update is in progress the first expiry test is skipped, so in
                // the background expiry is checked again here without that guard. An unexpired
                // session only has lastInteractionTime moved to now.
                val session = sessionManager.currentSession
                if (session == null) {
                    sessionManager.sdkInstance.logger.log {
                        "SessionManager2 onEventTracked(): no session, starting a new session"
                    }
                    sessionManager.startNewSession(sessionManager.context, null)
                } else if (session.lastInteractionTime +
                    sessionManager.sdkInstance.remoteConfig2.sessionConfig.sessionTimeout < System.currentTimeMillis()
                ) {
                    sessionManager.sdkInstance.logger.log {
                        "SessionManager2 onEventTracked(): session expired, starting a new session"
                    }
                    sessionManager.startNewSession(sessionManager.context, null)
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    sessionManager.currentSession?.lastInteractionTime = currentTimeMillis
                }
            }
        } catch (throwable: Throwable) {
            sessionManager.sdkInstance.logger.log(1, throwable) {
                "SessionManager2 onEventTracked(): "
            }
        }
        sdkInstance.logger.log {
            "EventHandlerImpl handleEvent(): notify"
        }
        val notifier = ActionNotifier.get(sdkInstance)
        val notifierSdkInstance = notifier.sdkInstance
        try {
            // The writer is invoked on the empty ConfigMap, which is then sent as the
            // EVENT_TRACKED payload; errors here are logged and not rethrown.
            val dataWriter = EventDataWriter(event, 26)
            val data = ConfigMap()
            dataWriter.invoke(data)
            notifierSdkInstance.logger.log {
                "ActionNotifier notifyObservers(): ${Action.EVENT_TRACKED}"
            }
            notifier.notifyObservers(ActionData(Action.EVENT_TRACKED, data))
        } catch (throwable: Throwable) {
            notifierSdkInstance.logger.log(1, throwable) {
                "ActionNotifier notifyObservers(): "
            }
        }
    }

    /**
     * The match is by exact event name in the remote-config flushEvents. Resetting trackedCount
     * makes batch counting start over after the flush.
     */
    fun flushIfNeeded(context: Context, event: Event) {
        if (sdkInstance.remoteConfig2.dataTrackingConfig.flushEvents.contains(event.name)) {
            sdkInstance.logger.log {
                "EventHandlerImpl flushIfNeeded(): event flush"
            }
            SyncHandler.triggerSync(
                context,
                sdkInstance,
                ReportSyncTriggerPoint.EVENT_TRIGGERED_DATA_FLUSH,
                true
            )
            trackedCount = 0
        }
    }
}
