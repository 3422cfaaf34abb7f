package renderer

import adid.SyncScheduler
import android.content.Context
import android.os.Handler

/** Renders video through a media codec; events go to [listener] on [handler]. */
class VideoRenderer(
    val context: Context?,
    val codecs: SyncScheduler?,
    val handler: Handler,
    val listener: androidx.media3.exoplayer.y_2,
) : androidx.media3.exoplayer.d_2
