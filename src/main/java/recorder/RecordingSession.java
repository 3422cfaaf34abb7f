package recorder;

import android.media.AudioRecord;
import android.media.MediaCodecInfo;

import app.audio2.AacFormat;
import app.audio2.AudioFormatSpec;
import app.audio2.RawAudioFormat;
import app.audio2.WavFormat;
import app.media.codec.AudioEncoderBase;
import app.stream.ByteStreamHandler;
import flutter.eventchannel.UiThreadEventStreamHandler;

import media.MetadataDecoder;
import recording.AudioResources;
import recording.EncoderInput;
import functions.Callback;

import com.llfbandit.record.record.RecordState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State for one recording. The single-thread executor runs queued work one task at a time, in
 * submission order.
 */
public final class RecordingSession {
    public final RecordingListener listener;
    public final EncoderInput config;
    public final ExecutorService executor;
    public final AtomicBoolean recording;
    public final AtomicBoolean paused;
    public final Semaphore pauseLock;
    public ByteStreamHandler encoder;
    public AudioResources resources;
    public boolean audioFocusHeld;

    public RecordingSession(EncoderInput encoderInput, RecordingListener listener) {
        this.config = encoderInput;
        this.listener = listener;
        this.recording = new AtomicBoolean(false);
        this.paused = new AtomicBoolean(false);
        // Starts with zero permits, so any thread that acquires it blocks until startRecording
        // releases one.
        this.pauseLock = new Semaphore(0);
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Checks if recording is active.
     * Based on both encoder existence and recording atomic boolean.
     *
     * @return true if currently recording
     */
    public final boolean isRecording() {
        // Returns false once release has cleared the encoder, even if the recording flag is still
        // true.
        return this.encoder != null && this.recording.get();
    }

    /**
     * Starts the recording process.
     * Sets recording state to true and notifies listener.
     */
    public final void startRecording() {
        this.recording.set(true);
        this.paused.set(false);
        // Releases one permit so a thread waiting on pauseLock can continue. The RECORD event is
        // sent only after both flags are set.
        this.pauseLock.release();
        ((UiThreadEventStreamHandler) this.listener.stateHandler).sendEvent(RecordState.RECORD.a());
    }

    /**
     * Creates an audio encoder based on the configuration format.
     *
     * @return encoder for the selected audio format
     * @throws Exception if the format is unknown
     */
    public final AudioEncoderBase createEncoder() throws Exception {
        switch (this.config.format) {
            case "aacLc":
            case "aacEld":
            // The three AAC names differ in their profile; each takes the requested rate and channels.
            case "aacHe":
                AacFormat aac = new AacFormat();
                aac.sampleRate = this.config.sampleRate;
                aac.channels = this.config.channelCount;
                aac.profile = this.config.format.equals("aacLc") ? MediaCodecInfo.CodecProfileLevel.AACObjectLC
                        : this.config.format.equals("aacHe") ? MediaCodecInfo.CodecProfileLevel.AACObjectHE
                        : MediaCodecInfo.CodecProfileLevel.AACObjectELD;
                return aac;
            case "amrNb":
                return new AudioFormatSpec(0);
            case "amrWb":
                return new AudioFormatSpec(1);
            case "opus":
                return new AudioFormatSpec(3);
            case "flac":
                return new AudioFormatSpec(2);
            case "pcm16bits":
                return new RawAudioFormat();
            case "wav":
                return new WavFormat();
            default:
                // An unknown or unlisted name fails here, and the message includes the name.
                throw new Exception("Unknown format: " + this.config.format);
        }
    }

    /**
     * Releases all recording resources.
     * Stops recording, releases audio recorder and effects, waits for the encoder
     * and notifies the listener that recording stopped.
     *
     * @throws InterruptedException if interrupted while waiting for the encoder
     */
    public final void release() throws InterruptedException {
        // Stop recording
        if (this.resources != null) {
            AudioRecord recorder = this.resources.audioRecord;
            try {
                // Stops only while actively recording. An IllegalStateException is swallowed so
                // the rest of the cleanup still runs.
                if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    recorder.stop();
                }
            } catch (IllegalStateException e) {
                // Recorder already stopped or released
            }
        }

        // Release resources
        if (this.resources != null) {
            // The effects are optional and may be null. Each one that exists is released after the
            // recorder.
            this.resources.audioRecord.release();
            if (this.resources.echoCanceler != null) {
                this.resources.echoCanceler.release();
            }

            if (this.resources.gainControl != null) {
                this.resources.gainControl.release();
            }

            if (this.resources.noiseSuppressor != null) {
                this.resources.noiseSuppressor.release();
            }
        }
        // Cleared so that a second call skips the stop and release steps.
        this.resources = null;

        // Wait for the encoder
        if (this.encoder != null) {
            // Blocks until the encoder is ready, before the reference is dropped.
            this.encoder.awaitReady();

        }
        this.encoder = null;

        if (this.audioFocusHeld) {
            // Runs only when audioFocusHeld is set. This method never clears that flag.
            MetadataDecoder.discard(this.config.source);
        }

        // Notify the listener
        RecordingListener listener = this.listener;
        EncoderInput listenerConfig = (EncoderInput) listener.config;
        if (listenerConfig != null && listenerConfig.muteAudio) {
            // Restores audio only if this listener's config asked for it to be muted.
            listener.muteAudio(false);
        }
        Callback stopCallback = (Callback) listener.stopCallback;
        if (stopCallback != null) {
            EncoderInput currentConfig = (EncoderInput) listener.config;
            // Passes the configured source, or null when the listener has no config.
            stopCallback.invoke(currentConfig != null ? currentConfig.source : null);
        }
        // Cleared so the stop callback fires at most once per recording. The STOP event is always
        // sent last.
        listener.stopCallback = null;
        ((UiThreadEventStreamHandler) listener.stateHandler).sendEvent(RecordState.STOP.a());
    }
}
