package text

import android.os.Looper

/** Renders subtitles to [output] on [looper]. */
class TextRenderer(val output: androidx.media3.exoplayer.y_2, val looper: Looper) : androidx.media3.exoplayer.d_2
