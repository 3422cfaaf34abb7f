/*
 * Opens a method channel to Dart and registers an audio device callback with the system
 * AudioManager at construction, keeping both until dispose. notify sends a method name and a list
 * of device maps over the channel. describe turns an AudioDeviceInfo into such a map of id,
 * product name and type.
 */
package app.audiobridge

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.audio.AudioDeviceListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * Tells the Dart side on the channel [CHANNEL] of the audio devices that come and go
 * ("onAudioDevicesAdded", "onAudioDevicesRemoved", each with the devices described).
 */
class AudioDeviceBridge(context: Context, messenger: BinaryMessenger) {
    val channel = MethodChannel(messenger, CHANNEL)
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val listener = AudioDeviceListener(this, 1)

    init {
        // The main-looper handler makes the system deliver device callbacks on the main thread,
        // where Flutter channel calls belong.
        audioManager.registerAudioDeviceCallback(listener, Handler(Looper.getMainLooper()))
    }

    fun notify(method: String, devices: List<Map<String, Any?>>) {
        channel.invokeMethod(method, devices)
    }

    /**
     * Without this call the callback stays registered with the AudioManager.
     */
    fun dispose() {
        audioManager.unregisterAudioDeviceCallback(listener)
    }

    companion object {
        const val CHANNEL = "audio_devices"

        fun describe(device: AudioDeviceInfo): Map<String, Any?> = mapOf(
            "id" to device.id,
            "productName" to device.productName?.toString(),
            "type" to device.type,
        )
    }
}
