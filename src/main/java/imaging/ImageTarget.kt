package imaging

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * A player's playback notification, as [builder] makes it: [show] posts it. Its [handler] takes message 1
 * with the notification's id as arg1 and its artwork as obj, on the main thread, and posts it again with
 * that artwork.
 */
class ImageTarget(private val context: Context, private val builder: NotificationCompat.Builder) {
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            builder.setLargeIcon(message.obj as Bitmap)
            show(message.arg1)
        }
        message.what == 1
    }

    @Suppress("MissingPermission")
    fun show(id: Int) = NotificationManagerCompat.from(context).notify(id, builder.build())
}
