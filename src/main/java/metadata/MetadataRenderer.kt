package metadata

import android.os.Looper

/** Hands timed metadata to [output] on [looper]. */
class MetadataRenderer(val output: androidx.media3.exoplayer.y_2, val looper: Looper) : androidx.media3.exoplayer.d_2
