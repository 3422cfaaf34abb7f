package com.torvoto.app

import androidx.startup.InitializationProvider
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock

/** Plays the Dart side of the stand-in engine: sends calls on channels and collects the answers. */
class DartSide(private val executor: DartExecutor) {
    val received = mutableListOf<String>()

    init {
        executor.setDartReceiver { channel, message, reply ->
            val text = if (message is MethodCall) "${message.method} ${message.arguments}" else "$message"
            received.add("$channel: $text")
            reply?.notImplemented()
        }
    }

    /**
     * Sends one call and waits (running the main looper) up to timeoutMs for its answer; an answer
     * that comes later (after a permission dialog) is received as "late answer to METHOD".
     */
    fun call(channel: String, method: String, arguments: Any?, timeoutMs: Long = 5000): String {
        var answer: String? = null
        var late = false
        fun answer(text: String) = if (late) received.add("$channel: late answer to $method: $text") else answer = text
        val reply = object : MethodChannel.Result {
            override fun success(result: Any?) { answer("success $result") }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer("error $errorCode $errorMessage $errorDetails")
            }
            override fun notImplemented() { answer("notImplemented") }
        }
        if (!executor.dispatch(channel, MethodCall(method, arguments), reply)) return "no handler on $channel"
        val end = System.currentTimeMillis() + timeoutMs
        while (answer == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The app's clock moves on with the real one meanwhile (the start command's frames come with it).
            if (answer == null) { Thread.sleep(10); ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10)) }
        }
        late = answer == null
        return answer ?: "no answer"
    }

    companion object {
        /** Starts the app as Android would: the manifest's startup provider first, then MainActivity. */
        fun startMain(): MainActivity {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.torvoto.app.androidx-startup")
            return Robolectric.buildActivity(MainActivity::class.java).setup().get()
        }

        /** JSON text to the maps, lists and values that the engine's codec hands to handlers; {"$date": MS} is a Dart DateTime. */
        fun fromJson(text: String?): Any? {
            if (text.isNullOrBlank()) return null
            return plain(JSONArray("[$text]").get(0))
        }

        private fun plain(value: Any?): Any? = when (value) {
            JSONObject.NULL -> null
            is JSONObject -> if (value.length() == 1 && value.has("\$date")) java.util.Date(value.getLong("\$date"))
                else value.keys().asSequence().associateWith { plain(value.get(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
            else -> value
        }
    }
}
