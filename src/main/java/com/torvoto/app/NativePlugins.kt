package com.torvoto.app

import android.Manifest
import app.audiobridge.AudioDeviceBridge
import app.conversation.dispatch.PendingResult
import app.flutter.channel.FeatureFlagPlugin
import connectivity.ConnectivityPlugin
import flutter.permissions.PermissionResultListener
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import recorder.AudioRecordPlugin
import recorder2.RecorderCallHandler
import player.VideoPlayerPlugin
import speech.SpeechPlugin

/**
 * The native sides of the two recording plugins, the speech, audio device, feature flag, connectivity,
 * video player, permission and SDK (com.moengage.flutter.b_2) plugins, each on its channel (see
 * README): the plugin entries that the tree holds are added to the engine, and the first commit's
 * handlers whose entries are absent are set on theirs.
 */
fun MainActivity.registerNativePlugins(flutterEngine: FlutterEngine) {
    val messenger = flutterEngine.dartExecutor
    flutterEngine.plugins.add(SpeechPlugin())
    flutterEngine.plugins.add(FeatureFlagPlugin())
    flutterEngine.plugins.add(ConnectivityPlugin())
    flutterEngine.plugins.add(VideoPlayerPlugin())
    flutterEngine.plugins.add(com.moengage.flutter.b_2())
    RecorderCallHandler.instance = RecorderCallHandler().also {
        it.context = applicationContext
        it.channel = MethodChannel(messenger, "recorder").apply { setMethodCallHandler(it) }
    }
    AudioRecordPlugin(this, messenger)
    AudioDeviceBridge(applicationContext, messenger)
    // "request" asks for a permission (RECORD_AUDIO unless "permission" names another); the answer,
    // granted or not, comes back through the listener.
    val permissions = PermissionResultListener().also { it.activity = this }
    addRequestPermissionsResultListener(permissions)
    MethodChannel(messenger, "permissions").setMethodCallHandler { call, result ->
        if (call.method != "request") return@setMethodCallHandler result.notImplemented()
        permissions.pendingResult = PendingResult(result)
        requestPermissions(arrayOf(call.argument<String>("permission") ?: Manifest.permission.RECORD_AUDIO), 1001)
    }
}
