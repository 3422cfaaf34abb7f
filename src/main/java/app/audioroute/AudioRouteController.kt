package app.audioroute

import android.media.AudioDeviceInfo

/** Keeps the audio route of its kind and mode, resolved again when devices come and go. */
class AudioRouteController(val kind: Int, val mode: Int) {
    var device: AudioDeviceInfo? = null
    var state: AudioRouteState? = null

    fun applyState(state: AudioRouteState) {
        this.state = state
    }
}
