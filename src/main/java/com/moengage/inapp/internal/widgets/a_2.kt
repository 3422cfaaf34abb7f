package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView
import app.sdk.SdkComponents
import logger.Logger2
import video.VideoViewLogMessage

/**
 * The video view of an in-app video widget (an R8 name in the SDK's own package). Besides playing,
 * it remembers where playback stands ([e]), the position it was paused at ([d], in milliseconds,
 * where a prepared player seeks back to) and whether its sound is off ([isMute]); [a] is the SDK
 * instance it logs through.
 */
class a_2(context: Context, @JvmField val a: SdkComponents) : VideoView(context) {
    @JvmField
    var d: Int = 0

    @JvmField
    var e: VideoPlaybackState = VideoPlaybackState.NONE

    /** Whether the sound is off; the view holder applies it to the player (Java: setMute). */
    var isMute: Boolean = false

    override fun start() {
        super.start()
        e = VideoPlaybackState.PLAYING
        Logger2.a(a.a(), 0, null, VideoViewLogMessage(this, 0), 7)
    }

    override fun pause() {
        super.pause()
        d = currentPosition
        e = VideoPlaybackState.PAUSED
        Logger2.a(a.a(), 0, null, VideoViewLogMessage(this, 1), 7)
    }
}

/** Where a video view's playback stands: not started, playing, or paused at its saved position. */
enum class VideoPlaybackState {
    NONE,
    PLAYING,
    PAUSED,
}
