package com.torvoto.app

import android.graphics.Bitmap
import android.graphics.Canvas
import backend.MessagingBackend
import java.io.File
import norlavo.server.ReplayServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (see README): starts the app under Robolectric and plays the Dart side from
 * the calls file named by -Dcalls, one call a line: channel, method, JSON arguments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        val calls = System.getProperty("calls")?.takeIf { it.isNotBlank() && it != "\${calls}" }
            ?: error("name a calls file with -Dcalls=FILE")
        // The recorder's upload end point runs here unless -Dnorlavo.server_url names another.
        val replay = ReplayServer.start()
        if (System.getProperty("norlavo.server_url").isNullOrBlank()) System.setProperty("norlavo.server_url", replay.baseUrl)
        // The messaging backend's replacement: in a call's arguments "${CHANNEL_KEY}" stands for its channel key
        // and "${JWT}" for a login token it signs for the user "user-1", good for an hour.
        val backend = MessagingBackend.start()
        val main = DartSide.startMain()
        val dart = DartSide(main.flutterEngine.dartExecutor)
        var screens = 0
        var uploads = 0
        for (line in File(calls).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            if (line.startsWith("wait ")) {
                // "wait MS": the app's main looper runs for MS milliseconds (the recorder captures meanwhile).
                val end = System.currentTimeMillis() + line.substringAfter(' ').trim().toLong()
                while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
                println("wait ${line.substringAfter(' ').trim()} ms")
            } else {
            val parts = line.split(Regex("\\s+"), 3)
            val arguments = parts.getOrNull(2)?.replace("\${CHANNEL_KEY}", backend.channelKey())
                ?.replace("\${JWT}", backend.signJwt("user-1", System.currentTimeMillis() / 1000 + 3600))
            val answer = dart.call(parts[0], parts.getOrElse(1) { "" }, DartSide.fromJson(arguments))
            println("call $line -> $answer")
            dart.received.forEach { println("  event $it") }
            dart.received.clear()
            var intent = shadowOf(main).nextStartedActivity
            while (intent != null) {
                val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
                val view = screen.window.decorView
                val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val png = File("target/screens/${++screens}-${screen.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("  screen ${screen.javaClass.name} saved to $png")
                intent = shadowOf(screen).nextStartedActivity ?: shadowOf(main).nextStartedActivity
            }
            }
            for (batch in replay.batches.drop(uploads)) println("  upload seen on ReplayServer: token ${batch.token}, replay ${batch.replayId}, seq ${batch.seq}, ${batch.events.size} events")
            uploads = replay.batches.size
        }
        replay.stop()
        backend.shutdown()
    }
}
