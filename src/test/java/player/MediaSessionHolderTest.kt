/*
 * Plays a generated WAV file through VideoPlayerPlugin, with calls made as the Dart side would
 * make them over the platform channels of a started Flutter engine. It checks the event stream,
 * the reported position, the playback notification and its removal on dispose. It also checks that
 * a file that is not media ends in a VideoError. The player works on its own thread, so runUntil
 * polls a condition while idling the main looper in 10 ms steps.
 */
package player

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.net.Uri
import com.torvoto.app.DartSide
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaSessionHolderTest {
    /** A WAV file of [ms] milliseconds of a 440 Hz tone, 8 kHz mono 16-bit. */
    private fun wav(ms: Int): File {
        // At 8000 samples per second a millisecond holds 8 samples of 2 bytes each, so 400 ms
        // gives 3200 samples and 6400 data bytes after the 44-byte header.
        val samples = 8 * ms
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size is the file length minus 8, that is 36 plus the data size. The format
        // chunk declares PCM, one channel, 8000 Hz, a byte rate of 16000, and 2-byte frames of 16
        // bits.
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // An amplitude of 8000 stays inside the 16-bit sample range.
        repeat(samples) { data.putShort((8000 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt().toShort()) }
        return File.createTempFile("tone", ".wav").apply { writeBytes(data.array()) }
    }

    private fun runUntil(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The player's thread waits on the clock, which runs here as the main looper idles.
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5) }
    }

    @Test
    fun thePlayerPlaysAFileReportsItsEventsAndShowsItsNotificationWithItsArtwork() {
        val main = DartSide.startMain()
        val dart = DartSide(main.flutterEngine!!.dartExecutor)
        // As the Dart side makes a player through the plugin.
        assertEquals("success {textureId=1}", dart.call(VideoPlayerPlugin.CHANNEL, "create", mapOf("uri" to Uri.fromFile(wav(400)).toString(), "key" to "1")))
        // The plugin keeps its players by texture id, so the id 1 returned by create finds this
        // holder.
        val holder = (main.flutterEngine!!.plugins.get(VideoPlayerPlugin::class.java) as VideoPlayerPlugin).players[1]!!
        runUntil(5000) { holder.initialized }
        // Events before the Dart side listens wait in the queue and come out in order.
        assertEquals("success null", dart.call("better_player/videoEvents1", "listen", null))
        assertEquals("success null", dart.call(VideoPlayerPlugin.CHANNEL, "play", mapOf("textureId" to 1)))
        runUntil(10000) { dart.received.any { "completed" in it } }
        val events = dart.received.filter { it.startsWith("better_player/videoEvents1") }
        assertTrue(events.toString(), events[0].contains("event=bufferingStart"))
        // duration=400 matches the length of the generated file in milliseconds.
        assertTrue(events.toString(), events[1].contains("event=initialized") && events[1].contains("duration=400") && events[1].contains("key=1"))
        assertTrue(events.toString(), events.last().contains("event=completed"))
        // After completion, the position reports the full 400 ms.
        assertEquals("success 400", dart.call(VideoPlayerPlugin.CHANNEL, "position", mapOf("textureId" to 1)))

        val image = File.createTempFile("cover", ".png")
        image.outputStream().use { Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Its playback notification: posted, then again with the artwork that ThumbnailObserver decoded; dispose takes it away.
        val setup = mapOf("textureId" to 1, "title" to "Tone", "author" to "Torvoto", "imageUrl" to image.path, "notificationChannelName" to "Playback")
        assertEquals("success null", dart.call(VideoPlayerPlugin.CHANNEL, "setupNotification", setup))
        val drawer = shadowOf(main.getSystemService(NotificationManager::class.java))
        // The wait holds until the notification on the channel named in setup carries a large
        // icon, because the first posting has none.
        runUntil(5000) { drawer.allNotifications.singleOrNull { it.channelId == "Playback" }?.getLargeIcon() != null }
        val shown = drawer.allNotifications.single { it.channelId == "Playback" }
        assertEquals("Tone", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The 16×9 cover was filled red, so after decoding any pixel inside it, here (3, 3), must
        // be red.
        assertEquals(Color.RED, (shown.getLargeIcon()!!.loadDrawable(main) as BitmapDrawable).bitmap.getPixel(3, 3))
        // Once the icon is shown, no work observer is left in the holder.
        assertTrue(holder.workObservers.isEmpty())
        dart.call(VideoPlayerPlugin.CHANNEL, "dispose", mapOf("textureId" to 1))
        assertTrue(drawer.allNotifications.none { it.channelId == "Playback" })
    }

    @Test
    fun aFileThatIsNotMediaIsReportedAsAVideoError() {
        val main = DartSide.startMain()
        val dart = DartSide(main.flutterEngine!!.dartExecutor)
        val notMedia = File.createTempFile("song", ".wav").apply { writeText("not a sound") }
        dart.call(VideoPlayerPlugin.CHANNEL, "create", mapOf("uri" to Uri.fromFile(notMedia).toString(), "key" to "2"))
        dart.call("better_player/videoEvents1", "listen", null)
        // Only the error is awaited; the next assertion then requires that no initialized event
        // came before it.
        runUntil(5000) { dart.received.any { "VideoError" in it } }
        val events = dart.received.filter { it.startsWith("better_player/videoEvents1") }
        assertTrue(events.toString(), events.last().contains("VideoError"))
        assertTrue(events.toString(), events.none { "initialized" in it })
    }
}
