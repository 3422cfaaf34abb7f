package app.plugin

import account.AccountRegistry
import app.bundle.ExceptionMapper
import app.events.GeneralEvent
import app.events.LogoutCompleteEvent
import app.inappevents.InAppActionEvent
import app.inappevents.InAppSelfHandledEvent
import app.moengage.auth.AuthenticationErrorEvent
import app.pool.ObjectPools
import app.plugin.model.InAppLifecycleEvent
import app.pushevents.PermissionEvent
import app.pushevents.PushEvent
import app.pushevents.PushTokenEvent
import app.tasks2.TaskRunnable
import app.tasks3.logEmitAuthenticationErrorEvent
import app.tasks3.logEmitGeneralEvent
import app.tasks3.logEmitInAppActionEvent
import app.tasks3.logEmitInAppLifeCycleEvent
import app.tasks3.logEmitInAppSelfHandledEvent
import app.tasks3.logEmitLogoutCompleteEvent
import app.tasks3.logEmitPermissionEvent
import app.tasks3.logEmitPushEvent
import app.tasks3.logEmitPushTokenEvent
import com.moengage.plugin.base.internal.model.events.EventType
import com.moengage.pushbase.listener.TokenAvailableListener
import events.PluginEvent
import moe.welrolor.AccountMeta
import org.json.JSONObject
import plugin.logging.PluginLogging
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the plugin's events to the app: each goes to the emitter of its account (by app id), when the
 * app has one. An account gets one when the Dart side initialises it through the plugin ([register]);
 * the emitter sends each event as a call on the plugin's method channel (TaskRunnable kind 28, on the
 * main thread), its arguments JSON text with the account ("accountMeta") and the event's "data".
 */
object PluginEventEmitter {
    private val emitters = ConcurrentHashMap<String, (PluginEvent) -> Unit>()

    /** The plugin whose channel the events go through, while it is attached to an engine. */
    @Volatile
    var plugin: com.moengage.flutter.b_2? = null

    fun emit(accountMeta: AccountMeta, event: PluginEvent) {
        emitters[accountMeta.appId]?.invoke(event)
    }

    /** Sends each new push token that the push helper hands its token listeners to the Dart side. */
    private val tokenListener = TokenAvailableListener { emit(null, PushTokenEvent(EventType.PUSH_TOKEN_GENERATED, it)) }

    /**
     * From now on the events of the account [appId] (and those the SDK emits for it) reach the Dart side,
     * and so do new push tokens.
     */
    fun register(appId: String) {
        emitters[appId] = { emit(appId, it) }
        AccountRegistry.getState(appId).eventEmitter = { emit(appId, it) }
        ObjectPools.sharedCache.tokenListeners.add(tokenListener)
    }

    /** Sends [event] of the account [appId] (null for an event of no account) to the Dart side. */
    fun emit(appId: String?, event: Any) {
        when (event) {
            is PushEvent -> {
                PluginLogging.logger().log { logEmitPushEvent(event) }
                send("onPushClick", event.payload.accountMeta.appId, JSONObject().put("payload", JSONObject(event.payload.payload)))
            }
            is PushTokenEvent -> {
                PluginLogging.logger().log { logEmitPushTokenEvent(event) }
                send("onPushTokenGenerated", appId, JSONObject().put("pushToken", event.pushToken.token).put("service", if (event.pushToken.kind == 0) "FCM" else event.pushToken.kind.toString()))
            }
            is PermissionEvent -> {
                PluginLogging.logger().log { logEmitPermissionEvent(event) }
                send("onPermissionResult", appId, JSONObject().put("isGranted", event.isGranted).put("type", event.type.name.lowercase()))
            }
            is InAppLifecycleEvent -> {
                PluginLogging.logger().log { logEmitInAppLifeCycleEvent(event) }
                val method = if (event.eventType == EventType.INAPP_SHOWN) "onInAppShown" else "onInAppDismiss"
                send(method, event.inAppData.accountMeta.appId, JSONObject().put("eventType", event.eventType.name))
            }
            is InAppSelfHandledEvent -> {
                PluginLogging.logger().log { logEmitInAppSelfHandledEvent(event) }
                send("onInAppSelfHandle", appId, JSONObject().put("campaign", event.campaign ?: JSONObject.NULL))
            }
            is InAppActionEvent -> {
                PluginLogging.logger().log { logEmitInAppActionEvent(event) }
                send("onInAppClick", appId, JSONObject().put("action", event.action.toString()).put("payload", JSONObject(event.payload)))
            }
            is LogoutCompleteEvent -> {
                PluginLogging.logger().log { logEmitLogoutCompleteEvent(event) }
                send("onLogoutComplete", appId, JSONObject())
            }
            is AuthenticationErrorEvent -> {
                PluginLogging.logger().log { logEmitAuthenticationErrorEvent(event) }
                send("onAuthenticationError", appId, JSONObject().put("error", event.authenticationError.toString()))
            }
            is GeneralEvent -> {
                PluginLogging.logger().log { logEmitGeneralEvent(event) }
                send(event.eventType.name, appId, JSONObject())
            }
        }
    }

    private fun send(method: String, appId: String?, data: JSONObject) {
        val payload = JSONObject().put("data", data)
        if (appId != null) payload.put("accountMeta", JSONObject().put("appId", appId))
        val plugin = plugin ?: return
        ExceptionMapper.postOnMainThread(TaskRunnable(method, payload.toString(), plugin, 28))
    }
}
