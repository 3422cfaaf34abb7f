package player

import android.content.Context
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The video player plugin's entry: on [CHANNEL], "create" makes a player of "uri" ("key" names it
 * in its events), whose events come on "better_player/videoEvents<textureId>", and answers its
 * textureId; "play", "pause", "position" (ms), "setupNotification" (its playback notification: "title", "author",
 * "imageUrl" for its artwork, "notificationChannelName", "activityName") and "dispose" act on the player "textureId" names.
 */
class VideoPlayerPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var context: Context
    private lateinit var messenger: BinaryMessenger
    private var channel: MethodChannel? = null
    /** The players made, by textureId. */
    val players = HashMap<Int, MediaSessionHolder>()
    private var nextId = 1

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        messenger = binding.binaryMessenger
        channel = MethodChannel(messenger, CHANNEL).also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        players.values.forEach { it.dispose() }
        players.clear()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "create") {
            // The players' thumbnails load through WorkManager, which the app starts on its first player.
            if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
            val id = nextId++
            val events = EventChannel(messenger, "better_player/videoEvents$id")
            players[id] = MediaSessionHolder(context, events, call.argument<String>("key"), Uri.parse(call.argument<String>("uri")))
            return result.success(mapOf("textureId" to id))
        }
        val id = call.argument<Number>("textureId")?.toInt()
        val player = players[id] ?: return result.error("NO_PLAYER", "No player $id", null)
        when (call.method) {
            "play" -> player.play()
            "pause" -> player.pause()
            "position" -> return result.success(player.position())
            "setupNotification" -> player.setupNotification(
                id!!, call.argument("title"), call.argument("author"), call.argument("imageUrl"),
                call.argument<String>("notificationChannelName") ?: CHANNEL, call.argument("activityName"),
            )
            "dispose" -> players.remove(id)!!.dispose()
            else -> return result.notImplemented()
        }
        result.success(null)
    }

    companion object {
        const val CHANNEL = "better_player_channel"
    }
}
