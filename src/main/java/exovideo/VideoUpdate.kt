package exovideo

import com.google.android.exoplayer2.video.VideoSize

/** The older player's new video size, as its listeners are told it. */
class VideoUpdate(@JvmField val videoSize: VideoSize)
