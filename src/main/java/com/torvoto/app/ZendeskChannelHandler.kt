/*
 * Routes Flutter method calls from MainActivity to Zendesk messaging, launcher-alias switching,
 * the SnsrJNI speech engine and Mixpanel session replay, and answers each call through its Result.
 * One class fills two roles. The registered channel handler holds an EventChannel as payload,
 * while the copies built inside "init" and "loginZendesk" hold that call's Result and answer it
 * later as Zendesk callbacks. Shared state lives on MainActivity: the single SnsrStreamHandler,
 * the log tag and the coroutine scope used for logout. Unknown method names fall through to
 * notImplemented.
 */
package com.torvoto.app

import S6.B_2
import S6.E_2

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.mixpanel.android.sessionreplay.k_2
import com.mixpanel.android.sessionreplay.models.RemoteSettingsMode
import com.sensory.speech.snsr.SnsrJNI

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import zendesk.android.a_2
import zendesk.android.b_2
import zendesk.android.c_2
import zendesk.android.d_2

/**
 * payload is an EventChannel when this instance is the channel handler and a Result when it is a
 * callback. kind is read only by the failure callback, where 0 means login and any other value
 * means initialize.
 */
class ZendeskChannelHandler(
    val activity: MainActivity,
    val payload: Any,
    val kind: Int,
) : a_2, b_2<d_2>, MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: Result) {
        // The cast runs before any branch, so every call, whatever its method, needs payload to be
        // an EventChannel; a callback instance used here would throw ClassCastException.
        val eventChannel = payload as EventChannel
        // The stream handler is created once and keeps the Result of whichever call came first.
        // Each "initSnsr" call replies through the Result of its own call.
        if (activity.snsrStreamHandler == null) {
            val snsrEventHandler = SnsrStreamHandler(activity.getActivity(), result)
            activity.snsrStreamHandler = snsrEventHandler
            eventChannel.setStreamHandler(snsrEventHandler)
        }
        when (call.method) {
            "init" -> {
                println("${activity.logTag} - Initializing")
                // channelId is required: a missing argument throws NullPointerException from the
                // non-null assertion before any notification is cancelled.
                val channelKey = call.argument<String>("channelId")!!
                (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                // No reply is sent in this branch. Two callback instances, kinds 1 and 2, share
                // this call's Result: onSuccess replies true and a() replies UNAVAILABLE, so the
                // answer comes from whichever callback fires.
                c_2.c(
                    activity.getActivity(),
                    channelKey,
                    ZendeskChannelHandler(activity, result, 1),
                    ZendeskChannelHandler(activity, result, 2),
                    qe.b_2()
                )
            }
            "show" -> {
                // Any Exception from c_2.a() or the show call becomes an UNAVAILABLE error, so
                // Flutter gets a reply either way.
                try {
                    c_2.a().a.b(activity.getActivity())
                    result.success(null)
                } catch (ex: Exception) {
                    result.error(
                        "UNAVAILABLE",
                        "Unable to start Zendesk.",
                        null
                    )
                }
            }
            "showHelpCenter" -> {
                val fileName = call.argument<String>("channelId")
            }
            "showTickets" -> {
            }
            "loginZendesk" -> {
                // zendeskJwt must be present and a String. A null value throws
                // NullPointerException and any other type throws ClassCastException, both before
                // the login call.
                val zendeskJwt = call.argument<Any>("zendeskJwt")!! as String
                // The callback instance uses kind 0, so a failure reaching a() is reported as
                // LOGINERROR rather than as the initialize error.
                c_2.a().b(zendeskJwt, ResultCallbackHandler(0, result), ZendeskChannelHandler(activity, result, 0))
            }
            "changeIcon" -> {
                val alias = call.argument<String>("alias")
                if (alias != null) {
                    try {
                        val pm = activity.applicationContext.packageManager
                        ComponentName(
                            activity.applicationContext.packageName,
                            activity.applicationContext.packageName + ".MainActivity"
                        )
                        // Fourteen fully qualified alias names. Every one of them other than the
                        // chosen alias is disabled further down, so an enabled alias that is not
                        // in this list is left as it is.
                        val allAliases = listOf(
                            activity.applicationContext.packageName + ".icon_default",
                            activity.applicationContext.packageName + ".easter_festive_non_max",
                            activity.applicationContext.packageName + ".chritmas_festive_non_max",
                            activity.applicationContext.packageName + ".max_default",
                            activity.applicationContext.packageName + ".easter_festive_max",
                            activity.applicationContext.packageName + ".chritmas_festive_max",
                            activity.applicationContext.packageName + ".mother_day_non_max",
                            activity.applicationContext.packageName + ".mother_day_max",
                            activity.applicationContext.packageName + ".father_day_non_max",
                            activity.applicationContext.packageName + ".father_day_max",
                            activity.applicationContext.packageName + ".halloween_non_max",
                            activity.applicationContext.packageName + ".halloween_max",
                            activity.applicationContext.packageName + ".thanksgiving_non_max",
                            activity.applicationContext.packageName + ".thanksgiving_max"
                        )

                        // A blank alias such as "" or "  " falls back to icon_default.
                        val finalAlias = if (alias.isBlank()) "icon_default" else alias
                        // A name without a leading dot is qualified with the package, so
                        // "halloween_max" under package com.torvoto.app becomes
                        // "com.torvoto.app.halloween_max", which matches its list entry; a name
                        // that starts with a dot is used as it stands.
                        val fullAliasName = if (finalAlias.startsWith(".")) {
                            finalAlias
                        } else {
                            activity.applicationContext.packageName + "." + finalAlias
                        }

                        val component = ComponentName(
                            activity.applicationContext.packageName,
                            fullAliasName
                        )

                        // The chosen alias is enabled before any other is disabled, so if the
                        // lookup or the enable throws, the method returns before touching the
                        // others. getComponentEnabledSetting throws IllegalArgumentException for a
                        // component the package does not declare, which is the case the
                        // INVALID_ALIAS message describes.
                        try {
                            val state = pm.getComponentEnabledSetting(component)
                            // Writing only when the state differs skips the package-manager update
                            // when the alias is already enabled. DONT_KILL_APP keeps the running
                            // app process alive across the change.
                            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                pm.setComponentEnabledSetting(
                                    component,
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                    PackageManager.DONT_KILL_APP
                                )
                            }
                        } catch (e: Exception) {
                            result.error(
                                "INVALID_ALIAS",
                                "Alias $fullAliasName not found in manifest",
                                null
                            )
                            return
                        }

                        // Disable every other launcher alias
                        allAliases.forEach { aliasName ->
                            if (aliasName != fullAliasName) {
                                val disabledComponent = ComponentName(
                                    activity.applicationContext.packageName,
                                    aliasName
                                )
                                // Failures in this loop are not caught here. They reach the outer
                                // catch as ICON_SWITCH_ERROR after the chosen alias has already
                                // been enabled, and some other aliases may already be disabled.
                                val state = pm.getComponentEnabledSetting(disabledComponent)
                                if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                    pm.setComponentEnabledSetting(
                                        disabledComponent,
                                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                        PackageManager.DONT_KILL_APP
                                    )
                                }
                            }
                        }

                        // true is sent only after the enable step and the whole disable loop
                        // finish without an exception.
                        result.success(true)
                    } catch (e: Exception) {
                        result.error("ICON_SWITCH_ERROR", e.localizedMessage, null)
                    }
                } else {
                    result.error("INVALID_ALIAS", "Alias not provided", null)
                }
            }
            "initSnsr" -> {
                // A missing childId is stored as an empty string, and it is written even when the
                // engine is already initialized.
                val childId = call.argument<String>("childId") ?: ""
                // The handler is created at the top of onMethodCall when absent, so this block
                // runs for every "initSnsr" call.
                activity.snsrStreamHandler?.let {
                    val pendingResult = result
                    it.childId = childId
                    Log.d("VoiceTraining", "init: childId: ${it.childId}")
                    // Repeat calls do not set the asset manager again; they send the event and
                    // reply with the same text.
                    if (it.isInitialized) {
                        it.sendEvent("Snsr is already initialized")
                        pendingResult.success("Snsr is already initialized")
                        return
                    }
                    try {
                        SnsrJNI.setAssetManager(it.activity.applicationContext.assets)
                        it.isInitialized = true
                        it.sendEvent("Snsr initialized successfully")
                        pendingResult.success("Snsr initialized successfully")
                    } catch (e: Exception) {
                        // On failure the asset manager is cleared again and the error carries the
                        // exception's toString.
                        SnsrJNI.setAssetManager(null)
                        pendingResult.error("ERROR", e.toString(), null)
                    }
                }
            }
            "resumeNorlaVo" -> {
                // When k_2.b is null nothing is invoked, yet the call still reports success;
                // pauseNorlaVo behaves the same way.
                k_2.b?.e(100.0)
                result.success(null)
            }
            "pauseNorlaVo" -> {
                k_2.b?.f()
                result.success(null)
            }
            "pauseListening" -> {
            }
            "resumeListening" -> {
            }
            "stopSnsr" -> {
                // stop runs before reset. With no stream handler nothing happens, and success is
                // still returned.
                activity.snsrStreamHandler?.let {
                    it.stop()
                    val status = RecordingStatus.BEFORE_ENROLL
                    it.reset()
                }
                result.success(null)
            }
            "clearConversationTags" -> {
                // Throwable rather than Exception is caught, so errors as well as exceptions reach
                // Flutter as TAGERROR, with the message also placed in the details map.
                try {
                    c_2.a().a.c()
                    result.success(true)
                } catch (error: Throwable) {
                    println("${activity.logTag} - clearConversationTags failure : ${error.message}")
                    result.error("TAGERROR", error.message, mapOf("error" to error.message))
                }
            }
            "setConversationTags" -> {
                // A missing tags argument sends an empty list, and elements may be null because
                // the list type allows it.
                val mTags = call.argument<List<String?>>("tags") ?: emptyList()
                val logTag = activity.logTag

                try {
                    c_2.a().a.a(mTags)
                    println("$logTag - conversation tags set - $mTags")
                    result.success(true)
                } catch (error: Throwable) {
                    println("$logTag - setConversationTags failure : ${error.message}")
                    result.error("TAGERROR", error.message, mapOf("error" to error.message))
                }
            }
            "logoutZendesk" -> {
                // The coroutine is dispatched on the main thread through the activity's scope and
                // is given the Result, so this branch sends no reply itself.
                activity.ioScope.launch(Dispatchers.Main) { activity.logoutZendeskCoroutine(result) }
            }
            "initMixpanelNorlaVo"-> {
                // The token is the whole arguments object, not a named argument, so anything other
                // than a String, including a map, gets INVALID_ARGUMENT.
                val token = call.arguments as? String
                if (token != null) {
                    val optionsBuilder = E_2()
                    optionsBuilder.a = false
                    optionsBuilder.b = null
                    // The Mixpanel instance is created first because the session-replay setup
                    // below reads a value from it through mixpanel.h.e(), along with the same
                    // token and the config built here.
                    val mixpanel = B_2.i(activity.applicationContext, token, true, E_2(optionsBuilder))
                    val replayConfig = V6.d_2(
                        false,
                        10L,
                        false,
                        100.0,
                        P5.f_2.b(),
                        true,
                        RemoteSettingsMode.DISABLED,
                        null,
                        "https://api.mixpanel.com",
                        null
                    )
                    com.mixpanel.android.sessionreplay.c_2.a(
                        activity.applicationContext,
                        token,
                        mixpanel.h.e(),
                        replayConfig
                    )
                    // Replay is paused right after it is configured. It starts recording only when
                    // "resumeNorlaVo" is called.
                    k_2.b?.f()
                    result.success(null)
                } else {
                    result.error("INVALID_ARGUMENT", "Token is required", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     *  InitCallback
     */
    override fun onSuccess(value: d_2) {
        // Replies true whatever value arrives and whatever kind this instance has.
        println("${activity.logTag} - initialize success - $value")
        (payload as Result).success(true)
    }

    // kind 0 reports a login failure, any other kind an initialize failure
    override fun a(error: Throwable) {
        // The error message may be null, in which case the details map holds null under "error".
        // For initialize failures the fixed text takes the message field and the original message
        // appears only in the details.
        when (kind) {
            0 -> {
                println("${activity.logTag} - Login failure : ${error.message}")
                (payload as Result).error(
                    "LOGINERROR",
                    error.message,
                    mapOf("error" to error.message)
                )
            }
            else -> {
                println("${activity.logTag} - initialize failure - $error")
                (payload as Result).error(
                    "UNAVAILABLE",
                    "Unable to connect Zendesk.",
                    mapOf("error" to error.message)
                )
            }
        }
    }
}
