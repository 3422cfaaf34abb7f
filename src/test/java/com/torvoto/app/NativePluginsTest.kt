/*
 * Drives MainActivity's plugin channels from DartSide while Host plays the device around them.
 * Each test gets a fresh activity and checks three things: the answers to its calls, the messages
 * the plugins send back to Dart (kept in order in dart.received), and any recorded files.
 * Recorders take samples in real time, so runFor keeps both the main looper and the wall clock
 * moving between calls. WAV checks rely on a 44-byte header and 16-bit mono samples at 16 kHz,
 * that is 32000 bytes a second.
 */
package com.torvoto.app

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The two recording plugins, speech, audio device, feature flag, permission and connectivity plugins, through MainActivity's channels. */
@RunWith(RobolectricTestRunner::class)
class NativePluginsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The activity itself is kept, not only its engine, because Host.permission answers the
     * permission requests made on it.
     */
    private val main = DartSide.startMain()
    private val dart = DartSide(main.flutterEngine.dartExecutor)

    /**
     * Sleeps in 20 ms steps and runs the main-looper tasks due within each step, so recorder
     * callbacks reach the Dart side while real time passes.
     */
    private fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(20) }
    }

    /**
     * Starts slot 0 at 16 kHz mono into path with the given codec; every other setting is the same
     * for each call.
     */
    private fun start(path: String, codec: Int = 5) = dart.call("recorder", "startRecorder", mapOf(
        "slotNo" to 0, "path" to path, "codec" to codec, "sampleRate" to 16000, "numChannels" to 1, "bitRate" to 256000,
        "bufferSize" to 3200, "audioSource" to 1, "toStream" to false, "interleaved" to true,
        "enableNoiseSuppression" to false, "enableEchoCancellation" to false))

    /** The data size that a WAV file's header gives. */
    private fun wavDataSize(file: File) = ByteBuffer.wrap(file.readBytes(), 40, 4).order(ByteOrder.LITTLE_ENDIAN).int

    @Test
    fun aRecordingIsPausedResumedAndStoppedIntoAFileWithItsLevelsAndASecondStartEndsTheFirst() {
        // Set before recording so the built-in microphone hears the 440 Hz tone.
        Host.microphone()
        val first = File(folder.root, "first.wav")
        val second = File(folder.root, "second.wav")
        assertEquals("success openRecorder", dart.call("recorder", "openRecorder", mapOf("slotNo" to 0)))
        // With updates every 100 ms, the 1 s of recording below yields several
        // updateRecorderProgress messages.
        dart.call("recorder", "setSubscriptionDuration", mapOf("slotNo" to 0, "duration" to 100))
        assertEquals("success Media Recorder is started", start(first.path))
        runFor(500)
        assertEquals("success Recorder is paused", dart.call("recorder", "pauseRecorder", mapOf("slotNo" to 0)))
        runFor(300)
        dart.call("recorder", "resumeRecorder", mapOf("slotNo" to 0))
        runFor(500)
        assertTrue(dart.received.any { it.startsWith("recorder: pauseRecorderCompleted") && "state=1" in it })
        // Takes each progress message's dbPeakLevel; the !! fails the test if a message lacks one.
        val levels = dart.received.filter { "updateRecorderProgress" in it }.map { Regex("dbPeakLevel=([0-9.]+)").find(it)!!.groupValues[1].toDouble() }
        assertTrue("progress with the tone's level: $levels", levels.any { it > 70 })
        // The second start closes the first file, its header complete, and records into its own.
        start(second.path)
        // A complete header gives the data size as the file length less 44. More than 16000 bytes
        // is more than 0.5 s of samples.
        assertEquals(first.length() - 44, wavDataSize(first).toLong())
        assertTrue(first.length() > 16000)
        runFor(300)
        assertEquals("success Media Recorder is closed", dart.call("recorder", "stopRecorder", mapOf("slotNo" to 0)))
        // The last message must be the stop's completion, and it must name the second file.
        assertTrue(dart.received.last().startsWith("recorder: stopRecorderCompleted") && "arg=${second.path}" in dart.received.last())
        assertEquals(second.length() - 44, wavDataSize(second).toLong())
        // More than the 44 header bytes, so samples from the 300 ms run were written.
        assertTrue(second.length() > 44)
    }

    @Test
    fun aRecordingIntoAFolderThatDoesNotExistFailsAndIsLogged() {
        // No microphone is set here, because the start fails on the folder none/, which the
        // temporary folder never creates.
        dart.call("recorder", "openRecorder", mapOf("slotNo" to 0))
        // A subscription without its duration is refused, not left unanswered.
        assertEquals("error setSubscriptionDuration setSubscriptionDuration Missing duration", dart.call("recorder", "setSubscriptionDuration", mapOf("slotNo" to 0)))
        assertEquals("error startRecorder startRecorder Failure to start recorder", start(File(folder.root, "none/take.wav").path))
        // The failure also reaches Dart as a log message at level 5000, and no start completion
        // follows it.
        assertTrue(dart.received.last().startsWith("recorder: log") && "level=5000" in dart.received.last())
        assertTrue(dart.received.none { "startRecorderCompleted" in it })
    }

    /**
     * Starts the record plugin at 16 kHz mono and returns the answer text for the caller to check.
     */
    private fun record(format: String, file: File) = dart.call("record", "start", mapOf("format" to format, "path" to file.path, "sampleRate" to 16000, "numChannels" to 1))

    @Test
    fun theRecordPluginRecordsAWavFileWithoutItsPauseAndSendsItsStates() {
        Host.microphone()
        val file = File(folder.root, "take.wav")
        // Listening on record/states makes the plugin send each state change; received must then
        // hold only these.
        dart.call("record/states", "listen", null)
        assertEquals("success null", record("wav", file))
        runFor(300)
        dart.call("record", "pause", null)
        assertEquals("success true", dart.call("record", "isPaused", null))
        runFor(600)
        dart.call("record", "resume", null)
        runFor(300)
        assertEquals("success ${file.path}", dart.call("record", "stop", null))
        // The states follow the calls in order: start, pause, resume, stop.
        assertEquals(listOf(1, 0, 1, 2).map { "record/states: [success, $it]" }, dart.received)
        // The bounds below are 44 header bytes plus 3200 to 32000 bytes of data, that is 0.1 s to
        // 1 s of samples.
        assertEquals(file.length() - 44, wavDataSize(file).toLong())
        // About 0.6 s of 16 kHz samples: less than the 1.2 s that passed.
        assertTrue("${file.length()} bytes", file.length() in 3244..32044)
    }

    @Test
    fun theRecordPluginEncodesAacIntoAnMpeg4FileAndFlacIntoItsFileAndRefusesAFormatItDoesNotKnow() {
        Host.microphone()
        val file = File(folder.root, "take.m4a")
        // AAC is given no rate or channels here; only a non-empty file is checked.
        dart.call("record", "start", mapOf("format" to "aacLc", "path" to file.path))
        runFor(400)
        assertEquals("success ${file.path}", dart.call("record", "stop", null))
        assertTrue(file.length() > 0)
        val flac = File(folder.root, "take.flac")
        record("flac", flac)
        runFor(300)
        assertEquals("success ${flac.path}", dart.call("record", "stop", null))
        assertTrue(flac.length() > 0)
        // An unknown format is refused by start itself, with null details.
        assertEquals("error record Unknown format: mp3 null", record("mp3", File(folder.root, "take.mp3")))
        // An AAC variant encodes with its own profile, at the requested rate and channels.
        val config = recording.EncoderInput().apply { format = "aacHe"; sampleRate = 16000; channelCount = 1 }
        // Built directly rather than through the channel, to read the MediaFormat the encoder is
        // made from.
        val format = recorder.RecordingSession(config, recorder.RecordingListener(null)).createEncoder().createMediaFormat(config)
        assertEquals(listOf(16000, 1, android.media.MediaCodecInfo.CodecProfileLevel.AACObjectHE),
            listOf(android.media.MediaFormat.KEY_SAMPLE_RATE, android.media.MediaFormat.KEY_CHANNEL_COUNT, android.media.MediaFormat.KEY_AAC_PROFILE).map { format.getInteger(it) })
    }

    @Test
    fun aRecordingTakesABluetoothHeadsetsMicrophoneOnceItsScoLinkIsUp() {
        Host.microphone()
        val file = File(folder.root, "take.wav")
        record("wav", file)
        runFor(300)
        // After 300 ms of tone, a SCO headset is added and its link comes up; Host gives silence
        // to any recording that prefers that device.
        Host.device("add", "bluetooth_sco")
        Host.sco("connected")
        runFor(400)
        dart.call("record", "stop", null)
        // The built-in microphone hears the tone, the headset's is silent.
        assertTrue(Host.peak(file, 44) > 7000)
        // The first 0.1 s after the header must carry the tone, whose amplitude of 8000 peaks
        // above 7000, and the last 3200 bytes, 0.1 s, must be all zero.
        assertEquals(0, Host.peak(file, file.length() - 3200))
    }

    @Test
    fun speechRecognitionListensAndSendsItsSoundLevelAndResult() {
        Host.recognitionService()
        // initialize answers true only because Host.recognitionService registered a service.
        assertEquals("success true", dart.call("speech_recognition", "initialize", null))
        assertEquals("success true", dart.call("speech_recognition", "listen", mapOf("localeId" to "en-US")))
        // Host.speech drives the newest recogniser, the one that listen created.
        Host.speech("level", "6.5")
        Host.speech("heard", "turn on the lights")
        // The confidence 0.9f travels as a float and shows in the JSON as its double value
        // 0.8999999761581421.
        assertEquals(listOf(
            "speech_recognition: notifyStatus listening",
            "speech_recognition: soundLevelChange 6.5",
            "speech_recognition: textRecognition {\"alternates\":[{\"recognizedWords\":\"turn on the lights\",\"confidence\":0.8999999761581421}],\"finalResult\":true}",
            "speech_recognition: notifyStatus notListening"), dart.received)
    }

    @Test
    fun aRecognitionErrorReachesTheDartSideAsNotifyError() {
        Host.recognitionService()
        dart.call("speech_recognition", "initialize", null)
        dart.call("speech_recognition", "listen", null)
        Host.speech("error", "7")
        // The error first ends listening, then is sent as a permanent error.
        assertEquals(listOf(
            "speech_recognition: notifyStatus listening",
            "speech_recognition: notifyStatus notListening",
            "speech_recognition: notifyError {\"errorMsg\":\"error_7\",\"permanent\":true}"), dart.received)
    }

    @Test
    fun withoutARecognitionServiceSpeechIsUnavailableAndDoesNotListen() {
        // With no service installed, both calls answer false and nothing is sent to Dart.
        assertEquals("success false", dart.call("speech_recognition", "initialize", null))
        assertEquals("success false", dart.call("speech_recognition", "listen", null))
        assertTrue(dart.received.isEmpty())
    }

    @Test
    fun anAudioDeviceThatComesAndGoesIsReported() {
        // Adding and removing the same type use the one AudioDeviceInfo that Host keeps, so both
        // reports carry id 0.
        Host.device("add", "bluetooth_sco")
        Host.device("remove", "bluetooth_sco")
        assertEquals(listOf(
            "audio_devices: onAudioDevicesAdded [{id=0, productName=robolectric, type=7}]",
            "audio_devices: onAudioDevicesRemoved [{id=0, productName=robolectric, type=7}]"), dart.received)
    }

    @Test
    fun featureFlagsAnswerTheirFallbacksDatesTooAndLoadingThemFails() {
        // No flags were loaded, so each lookup answers the fallback it was given.
        assertEquals("success true", dart.call("feature_flags", "isEnabled", mapOf("name" to "new_recorder", "fallback" to true)))
        assertEquals("success dark", dart.call("feature_flags", "getVariantValue", mapOf("name" to "theme", "fallback" to "dark")))
        // A date passes through the plugin's codec both ways.
        val day = Date(1798761600000)
        // The answer is compared through the Date's text, so the same instant must come back.
        assertEquals("success $day", dart.call("feature_flags", "getVariantValue", mapOf("name" to "launch_day", "fallback" to day)))
        // The map comes back with value before key, and this string comparison depends on that
        // order.
        assertEquals("success {value=on, key=v1}", dart.call("feature_flags", "getVariant", mapOf("name" to "theme", "fallback" to mapOf("key" to "v1", "value" to "on"))))
        assertEquals("error LOAD_FLAGS_FAILED Failed to load feature flags null", dart.call("feature_flags", "loadFlags", null))
    }

    @Test
    fun aPermissionAnswerComesBackToTheCall() {
        // The 100 ms timeout ends the wait while the request is open; DartSide records the answer
        // later as a late answer.
        dart.call("permissions", "request", null, timeoutMs = 100)
        assertEquals("answered android.permission.RECORD_AUDIO with deny", Host.permission(main, "deny"))
        // Host.permission cleared the activity's pending-request flag, so this second request can
        // be made.
        dart.call("permissions", "request", null, timeoutMs = 100)
        Host.permission(main, "grant")
        assertEquals(listOf("permissions: late answer to request: success false", "permissions: late answer to request: success true"), dart.received)
    }

    @Test
    fun connectivityChangesAreReportedWhileListened() {
        // Between listen and cancel, lost reports [none] and available reports [mobile]; the lost
        // after cancel sends nothing.
        dart.call("connectivity_status", "listen", null)
        Host.network("lost")
        Host.network("available")
        dart.call("connectivity_status", "cancel", null)
        Host.network("lost")
        assertEquals(listOf("connectivity_status: [success, [none]]", "connectivity_status: [success, [mobile]]"), dart.received)
    }
}
