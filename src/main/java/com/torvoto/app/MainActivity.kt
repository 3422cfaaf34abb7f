/*
 * Once the Flutter engine is configured, the activity adds BralaLiaPlugin and the app's native
 * plugins, then routes calls on its method channel to a handler that also gets the event channel.
 * Its logout turns the messaging client's success and failure callbacks into one suspended call
 * and answers the Flutter result either way.
 */
package com.torvoto.app

import bralalia.BralaLiaPlugin

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

import zendesk.android.a_2
import zendesk.android.b_2
import zendesk.android.c_2

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The Flutter host activity: registers the plugins and the app's own channel. */
class MainActivity : FlutterActivity() {
    val logTag = "MainActivity"
    /**
     * SupervisorJob keeps one failed coroutine in this scope from cancelling the others.
     */
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var snsrStreamHandler: SnsrStreamHandler? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(BralaLiaPlugin())
        registerNativePlugins(flutterEngine)
        val messenger = flutterEngine.dartExecutor
        val eventChannel = EventChannel(messenger, EVENT_CHANNEL)
        MethodChannel(messenger, CHANNEL).setMethodCallHandler(ZendeskChannelHandler(this, eventChannel, 0))
    }

    /** Logs the user out of messaging and answers the "logoutZendesk" call. */
    suspend fun logoutZendeskCoroutine(result: MethodChannel.Result) {
        try {
            // Suspends until one of the two callbacks resumes the continuation; a failure resumes
            // with its error, which is caught below.
            suspendCancellableCoroutine { continuation ->
                c_2.a().c(b_2 { continuation.resume(it) }, a_2 { continuation.resumeWithException(it) })
            }
            println("$logTag - logout success")
            result.success(true)
        } catch (error: Throwable) {
            println("$logTag - logout failure : ${error.message}")
            // Dart gets the code LOGOUTERROR, with the error's message both as the text and in the
            // details map.
            result.error("LOGOUTERROR", error.message, mapOf("error" to error.message))
        }
    }

    companion object {
        const val CHANNEL = "com.torvoto.app/channel"
        const val EVENT_CHANNEL = "com.torvoto.app/events"
    }
}
