package offload

import android.content.Context

/** Tells the audio sink whether the device can offload playback; made for a context and a kind. */
class OffloadSupport(val context: Context?, val kind: Int)
