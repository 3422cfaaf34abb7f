package app.audioroute

import android.media.AudioDeviceInfo

/** The route that a controller's kind, mode and selected device give. */
data class AudioRouteState(val kind: Int, val mode: Int, val device: AudioDeviceInfo?) {
    companion object {
        fun resolve(kind: Int, mode: Int, device: AudioDeviceInfo?) = AudioRouteState(kind, mode, device)
    }
}
