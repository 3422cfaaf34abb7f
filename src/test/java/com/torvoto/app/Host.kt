package com.torvoto.app

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioPort
import android.net.ConnectivityManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/** Plays the Android host around the app: its microphone, speech service, audio devices and Bluetooth SCO link, permission answers and network. */
object Host {
    private val devices = mutableMapOf<String, AudioDeviceInfo>()

    /**
     * The microphone hears a 440 Hz tone, delivered in real time as 16 kHz samples; a recording that
     * prefers a Bluetooth SCO headset hears the headset's microphone, which is silent.
     */
    fun microphone() {
        var sample = 0L
        val tone = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes / 2) {
                    val value = (8000 * sin(2 * PI * 440 * sample++ / 16000)).toInt()
                    audioData[offsetInBytes + 2 * i] = value.toByte()
                    audioData[offsetInBytes + 2 * i + 1] = (value shr 8).toByte()
                }
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        }
        val headset = object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
                Thread.sleep(sizeInBytes / 32L)
                return sizeInBytes
            }
        }
        ShadowAudioRecord.setSourceProvider { record -> if (record.preferredDevice?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) headset else tone }
    }

    /** The largest 16-bit sample in the tenth of a second (16 kHz mono) of a WAV file from byte [from]. */
    fun peak(file: File, from: Long): Int {
        val samples = ByteBuffer.wrap(file.readBytes(), from.toInt(), 3200).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        return (0 until samples.remaining()).maxOf { abs(samples.get(it).toInt()) }
    }

    /** A speech recognition service is installed. */
    fun recognitionService() {
        val info = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "host.speech"; name = "host.speech.Recognizer" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), info)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addServiceIfNotPresent(ComponentName("host.speech", "host.speech.Recognizer"))
    }

    /** "level DB", "heard TEXT" or "error CODE": the recognition service reports to the newest recogniser. */
    fun speech(what: String, value: String): String {
        val recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer() ?: return "no recogniser"
        val shadow = shadowOf(recognizer)
        when (what) {
            "level" -> shadow.triggerOnRmsChanged(value.toFloat())
            "heard" -> shadow.triggerOnResults(Bundle().apply {
                putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(value))
                putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, floatArrayOf(0.9f))
            })
            "error" -> shadow.triggerOnError(value.toInt())
            else -> return "unknown speech event $what"
        }
        ShadowLooper.idleMainLooper()
        return "done"
    }

    /** "add TYPE" or "remove TYPE": an input device of that type (bluetooth_sco, wired_headset, usb_headset) comes or goes. */
    fun device(what: String, type: String): String {
        val audioManager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        val code = when (type) {
            "bluetooth_sco" -> AudioDeviceInfo.TYPE_BLUETOOTH_SCO
            "wired_headset" -> AudioDeviceInfo.TYPE_WIRED_HEADSET
            "usb_headset" -> AudioDeviceInfo.TYPE_USB_HEADSET
            else -> return "unknown device type $type"
        }
        if (code == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) audioManager.setIsBluetoothScoAvailableOffCall(true)
        // An input device is a source of sound; a Bluetooth headset's SCO link can be started off call.
        if (what == "add") audioManager.addInputDevice(devices.getOrPut(type) {
            AudioDeviceInfoBuilder.newBuilder().setType(code).build().also { ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(it, "mPort"), "mRole", AudioPort.ROLE_SOURCE) }
        }, true)
        else audioManager.removeInputDevice(devices.remove(type) ?: return "no $type device", true)
        ShadowLooper.idleMainLooper()
        return "done"
    }

    /** "connected" or "disconnected": the Bluetooth SCO audio link comes up or goes down, as the system broadcasts it. */
    fun sco(what: String): String {
        val state = if (what == "connected") AudioManager.SCO_AUDIO_STATE_CONNECTED else AudioManager.SCO_AUDIO_STATE_DISCONNECTED
        val application = RuntimeEnvironment.getApplication()
        (application.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isBluetoothScoOn = what == "connected"
        application.sendBroadcast(Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED).putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state))
        ShadowLooper.idleMainLooper()
        return "done"
    }

    /** "grant" or "deny": the user answers the activity's last permission request. */
    fun permission(activity: Activity, answer: String): String {
        val request = shadowOf(activity).lastRequestedPermission ?: return "no permission asked"
        val result = if (answer == "grant") PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As the system's dialog does when it answers, the activity may ask again afterwards.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        return "answered ${request.requestedPermissions.joinToString()} with $answer"
    }

    /** "lost" or "available": the default network goes or comes back, as the registered callbacks hear it. */
    fun network(what: String): String {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetwork ?: return "no network"
        // The network reaches the internet.
        connectivity.getNetworkCapabilities(network)?.let { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        for (callback in shadowOf(connectivity).networkCallbacks.toList()) {
            if (what == "lost") callback.onLost(network) else callback.onAvailable(network)
        }
        ShadowLooper.idleMainLooper()
        return "done"
    }

    private val players = mutableMapOf<android.widget.VideoView, android.media.MediaPlayer>()

    /**
     * The platform's player behind the video views on [activity] (Robolectric's VideoView plays
     * nothing): "prepared" reads each one's media from its URI, as a player streams it (a WAV: its
     * length from its header), and tells the view that its player is prepared; "completed" that it
     * played to the end, "error" that it failed.
     */
    fun media(activity: Activity, what: String): String {
        fun views(view: android.view.View): List<android.view.View> =
            listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<android.widget.VideoView>().joinToString { video ->
            val view = shadowOf(video)
            val uri = view.videoURIString
            val player = players.getOrPut(video) {
                val bytes = java.net.URL(uri).readBytes()
                val byteRate = ByteBuffer.wrap(bytes, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
                org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(uri),
                    org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(((bytes.size - 44) * 1000L / byteRate).toInt(), 0))
                android.media.MediaPlayer().apply { setDataSource(uri); prepare() }
            }
            when (what) {
                "prepared" -> view.onPreparedListener.onPrepared(player)
                "completed" -> view.onCompletionListener.onCompletion(player)
                else -> view.onErrorListener.onError(player, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO)
            }
            val controls = views(video.parent as android.view.View).filter { it.isShown && it !== video.parent }.mapNotNull { it.contentDescription }
            "$uri (${player.duration} ms): ${if (video.isPlaying) "playing" else "not playing"} at volume ${shadowOf(player).leftVolume}, controls shown $controls"
        }.ifEmpty { "no video on ${activity.javaClass.simpleName}" }
    }
}
