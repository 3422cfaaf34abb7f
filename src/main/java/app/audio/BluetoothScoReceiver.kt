/*
 * Relays Bluetooth SCO audio state broadcasts to every registered ScoStateListener. It also holds
 * the AudioManager and the set of input devices that AudioDeviceListener in mode 0 reads and
 * updates.
 */
package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * Receives Bluetooth SCO audio state broadcasts and keeps track of the connected input devices
 * that are handled by [AudioDeviceListener].
 */
class BluetoothScoReceiver constructor(val context: Context) : BroadcastReceiver() {
    val intentFilter = IntentFilter()
    var listener: AudioDeviceListener? = null
    var registered = false
    val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val listeners = HashSet<ScoStateListener>()
    val scoDevices = HashSet<AudioDeviceInfo>()

    init {
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as -1 and, like any state other than connected or disconnected,
        // notifies no listener.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> listeners.forEach { it.onScoDisconnected() }
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> listeners.forEach { it.onScoConnected() }
        }
    }
}
