package audio

import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** Delivers an audio renderer event to the dispatcher's listener: kind 7 is an audio sink error. */
class AudioEventRunnable(
    private val dispatcher: AudioCodecRenderer.EventDispatcher,
    private val error: Exception,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val listener: AudioRendererEventListener = dispatcher.listener ?: return
        if (kind == 7) listener.onAudioSinkError(error)
    }
}
