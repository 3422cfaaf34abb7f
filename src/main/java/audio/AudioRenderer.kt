package audio

import adid.SyncScheduler
import android.content.Context
import android.os.Handler

/** Renders audio through a media codec into [sink]; events go to [listener] on [handler]. */
class AudioRenderer(
    val context: Context?,
    val codecs: SyncScheduler?,
    val handler: Handler,
    val listener: androidx.media3.exoplayer.y_2,
    val sink: AudioSink,
) : androidx.media3.exoplayer.d_2
