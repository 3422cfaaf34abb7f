package com.torvoto.app

import bralalia.BralaLiaPlugin

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The Flutter host activity: registers the plugins and the app's own channel. */
class MainActivity : FlutterActivity() {
    val logTag = "MainActivity"
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.plugins.add(BralaLiaPlugin())
    }
}
