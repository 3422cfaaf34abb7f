package recorder;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import app.audio.AudioDeviceListener;
import app.audio.BluetoothScoReceiver;
import app.audio.ScoStateListener;
import app.media.codec.AudioEncoderBase;
import com.llfbandit.record.record.RecordState;
import flutter.eventchannel.UiThreadEventStreamHandler;
import functions.Callback;
import recording.AudioResources;
import recording.EncoderInput;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The record plugin's recorder: each recording is a RecordingSession whose samples its executor
 * reads from AudioRecord and hands to the format's EncoderStream. setConfig starts a recording with
 * those settings; setStateListener stops it and hands the callback the file's path. While a
 * recording runs, a Bluetooth SCO headset that comes is taken as its microphone.
 */
public final class SessionRecorder implements AudioRecorder, ScoStateListener {
    private final Context context;
    private final AudioManager audioManager;
    private final UiThreadEventStreamHandler states;
    private final BluetoothScoReceiver bluetooth;
    private final ArrayList<String> recordings = new ArrayList<>();
    private RecordingSession session;

    public SessionRecorder(Context context, UiThreadEventStreamHandler states) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.states = states;
        this.bluetooth = new BluetoothScoReceiver(context);
        bluetooth.getListeners().add(this);
    }

    /** Starts a recording with these settings; one that still runs is stopped first. */
    @Override
    public void setConfig(EncoderInput config) {
        if (session != null) {
            setStateListener(null);
        }
        RecordingListener listener = new RecordingListener(audioManager);
        listener.stateHandler = states;
        listener.config = config;
        RecordingSession started = new RecordingSession(config, listener);
        AudioRecord audioRecord = null;
        int size;
        try {
            AudioEncoderBase format = started.createEncoder();
            MediaFormat mediaFormat = format.createMediaFormat(config);
            started.encoder = new EncoderStream(format, mediaFormat, config);
            // The microphone records at the rate and channels that the format encodes.
            int rate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int frame = 2 * mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int channels = frame == 2 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
            // A tenth of a second at least, in whole frames.
            size = (Math.max(AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT), rate * frame / 10) + frame - 1) / frame * frame;
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channels, AudioFormat.ENCODING_PCM_16BIT, size);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("The microphone could not be opened");
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            if (started.encoder != null) {
                started.encoder.close();
            }
            started.executor.shutdown();
            throw new IllegalStateException(e.getMessage(), e);
        }
        started.resources = new AudioResources(audioRecord);
        if (config.muteAudio) {
            listener.muteAudio(true);
        }
        registerBluetooth();
        session = started;
        started.executor.execute(() -> record(started, size));
        started.startRecording();
    }

    /** The recording thread: it waits for the start, reads until the stop, waiting while paused, then ends the session. */
    private void record(RecordingSession recording, int size) {
        AudioRecord audioRecord = recording.resources.audioRecord;
        byte[] buffer = new byte[size];
        recording.pauseLock.acquireUninterruptibly();
        try {
            while (recording.recording.get()) {
                if (recording.paused.get()) {
                    recording.pauseLock.acquireUninterruptibly();
                    continue;
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    recording.encoder.write(read == buffer.length ? buffer : Arrays.copyOf(buffer, read));
                }
            }
        } catch (Exception e) {
            // The state stream hears the failure as an error, and the recording ends.
            if (states.activity != null) {
                states.activity.runOnUiThread(() -> {
                    if (states.eventSink != null) {
                        states.eventSink.error("-1", e.getMessage(), null);
                    }
                });
            }
        }
        recording.encoder.close();
        synchronized (recordings) {
            recordings.add(recording.config.source);
        }
        try {
            recording.release();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recording.executor.shutdown();
    }

    /** Stops the running recording; the callback hears the file's path once it is written (null when none ran). */
    @Override
    public void setStateListener(Callback callback) {
        RecordingSession running = session;
        session = null;
        if (running == null) {
            if (callback != null) {
                callback.invoke(null);
            }
            return;
        }
        running.listener.stopCallback = callback;
        running.recording.set(false);
        running.pauseLock.release();
        unregisterBluetooth();
    }

    @Override
    public void pause() {
        RecordingSession running = session;
        if (running != null && !running.paused.getAndSet(true)) {
            states.sendEvent(RecordState.PAUSE.a());
        }
    }

    @Override
    public void resume() {
        RecordingSession running = session;
        if (running != null && running.paused.get()) {
            running.startRecording();
        }
    }

    @Override
    public boolean isRecording() {
        RecordingSession running = session;
        return running != null && running.isRecording();
    }

    @Override
    public boolean isPaused() {
        RecordingSession running = session;
        return running != null && running.paused.get();
    }

    /** Stops the recording and deletes its file. */
    @Override
    public void cancel() {
        setStateListener(path -> path == null ? null : new File((String) path).delete());
    }

    @Override
    public void dispose() {
        setStateListener(null);
    }

    /** The paths of the recordings that this recorder ended. */
    @Override
    public ArrayList getRecordings() {
        synchronized (recordings) {
            return new ArrayList<>(recordings);
        }
    }

    private void registerBluetooth() {
        if (bluetooth.getRegistered()) {
            return;
        }
        context.registerReceiver(bluetooth, bluetooth.getIntentFilter());
        bluetooth.setListener(new AudioDeviceListener(bluetooth, 0));
        audioManager.registerAudioDeviceCallback(bluetooth.getListener(), new Handler(Looper.getMainLooper()));
        bluetooth.setRegistered(true);
    }

    private void unregisterBluetooth() {
        if (!bluetooth.getRegistered()) {
            return;
        }
        context.unregisterReceiver(bluetooth);
        audioManager.unregisterAudioDeviceCallback(bluetooth.getListener());
        bluetooth.setListener(null);
        bluetooth.setRegistered(false);
    }

    /** The SCO link is up: the recording takes the headset's microphone. */
    @Override
    public void onScoConnected() {
        RecordingSession running = session;
        if (running == null || running.resources == null) {
            return;
        }
        for (AudioDeviceInfo device : bluetooth.getScoDevices()) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                running.resources.audioRecord.setPreferredDevice(device);
                return;
            }
        }
    }

    /** The SCO link is down: the recording goes back to the default microphone. */
    @Override
    public void onScoDisconnected() {
        RecordingSession running = session;
        if (running != null && running.resources != null) {
            running.resources.audioRecord.setPreferredDevice(null);
        }
    }
}
