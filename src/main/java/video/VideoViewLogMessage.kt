package video

import com.moengage.inapp.internal.widgets.a_2

/**
 * Log lines of an in-app video view, built when the logger asks for them: [kind] 0 start, 1 pause,
 * 6 the position reset once playback completed, 7 the state a prepared player resumes from.
 */
class VideoViewLogMessage(private val videoView: a_2, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "$TAG start() : state: ${videoView.e}"
        1 -> "$TAG pause() : state: ${videoView.e}, position: ${videoView.d}"
        6 -> "$TAG onCompletion() : playback completed, position reset to the start"
        7 -> "$TAG onPrepared() : state: ${videoView.e}, position: ${videoView.d}"
        else -> "$TAG state: ${videoView.e}, position: ${videoView.d}"
    }

    private companion object {
        const val TAG = "InApp_11.2.0_VideoView"
    }
}
