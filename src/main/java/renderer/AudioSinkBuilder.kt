package renderer

import android.content.Context
import audio.AudioCapabilities
import audio.AudioTrackProvider
import offload.OffloadSupport

/** The parts an AudioSink is built from; [built] is set once the sink has been made. */
class AudioSinkBuilder {
    var context: Context? = null
    var audioCapabilities: AudioCapabilities? = null
    var trackProvider: AudioTrackProvider? = null
    var built = false
    var processorChain: androidx.lifecycle.b0_2? = null
    var offloadSupport: OffloadSupport? = null
}
