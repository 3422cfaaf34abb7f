package audio

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** A codec-based audio renderer, as its sink's listener sees it: the dispatcher of its events. */
class AudioCodecRenderer(@JvmField val eventDispatcher: EventDispatcher) {
    /** Hands the renderer's events to [listener] on [handler]'s thread; without a handler none is sent. */
    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)
}
