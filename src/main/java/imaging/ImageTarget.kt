package imaging

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

/**
 * Where a player's notification artwork goes: its [handler] takes message 1 with the request's id
 * as arg1 and the bitmap as obj, on the main thread, and keeps the bitmap by that id.
 */
class ImageTarget {
    val bitmaps = HashMap<Int, Bitmap>()

    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) bitmaps[message.arg1] = message.obj as Bitmap
        message.what == 1
    }
}
