/*
 * Captures 16-bit PCM on a thread of its own. start truncates the file, writes a placeholder WAV
 * header when needed, builds the AudioRecord and any effects, and starts a loop that reads into
 * one reused buffer, tracks the peak and appends the bytes. stop clears running, joins the loop,
 * rewrites the header with the final size and releases everything. The volatile fields are shared
 * by the capture thread and callers.
 */
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.SystemClock;

import java.io.IOException;
import java.io.RandomAccessFile;

import xyz.canardoux.TauEngine.Flauto;

/**
 * Records 16-bit PCM from AudioRecord into a file on a thread of its own: raw samples for pcm16,
 * with a WAV header for pcm16WAV. Pausing stops the capture until resume.
 */
public final class PcmRecorder implements RecorderInterface {
    private AudioRecord audioRecord;
    private NoiseSuppressor noiseSuppressor;
    private AcousticEchoCanceler echoCanceler;
    private RandomAccessFile file;
    private Thread thread;
    private boolean wav;
    private int sampleRate;
    private int channels;
    /**
     * Only the capture thread writes this; stop reads it after join, which makes those writes
     * visible.
     */
    private long dataBytes;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile int maxAmplitude;

    @Override
    public void start(Integer numChannels, boolean interleaved, Integer sampleRate, Integer bitRate, Integer bufferSize,
                      Flauto.t_CODEC codec, String path, int audioSource, boolean noiseSuppression,
                      boolean echoCancellation, RecorderEngine engine) throws Exception {
        if (path == null) {
            throw new IllegalArgumentException("Path not provided. Stream is not supported.");
        }
        this.sampleRate = sampleRate;
        this.channels = numChannels;
        this.wav = codec == Flauto.t_CODEC.pcm16WAV;
        int channelMask = numChannels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // Takes the larger of the platform's minimum and the requested size: a minimum of 3,584
        // with 2,048 requested gives 3,584.
        int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT),
                bufferSize == null ? 0 : bufferSize);
        file = new RandomAccessFile(path, "rw");
        try {
            file.setLength(0);
            if (wav) {
                writeWavHeader();
            }
            audioRecord = new AudioRecord(audioSource, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, size);
        } catch (Exception e) {
            release();
            throw e;
        }
        // A bad parameter can leave AudioRecord uninitialised without throwing, so its state is
        // checked here.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            release();
            throw new IllegalStateException("AudioRecord could not be initialised");
        }
        if (noiseSuppression && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
        }
        if (echoCancellation && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(audioRecord.getAudioSessionId());
        }
        audioRecord.startRecording();
        engine.startTime = SystemClock.elapsedRealtime();
        running = true;
        final byte[] buffer = new byte[size];
        thread = new Thread(() -> capture(buffer), "PcmRecorder");
        thread.start();
    }

    private void capture(byte[] buffer) {
        while (running) {
            // While paused, the loop polls every 10 ms instead of reading; an interrupt ends the
            // thread.
            if (paused) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read <= 0) {
                continue;
            }
            int peak = 0;
            for (int i = 0; i + 1 < read; i += 2) {
                // Samples are little-endian: the low byte is masked and the high byte shifted with
                // its sign, so 0x00, 0x80 gives -32,768, absolute 32,768; an odd trailing byte is
                // skipped.
                peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
            }
            maxAmplitude = Math.max(maxAmplitude, peak);
            try {
                file.write(buffer, 0, read);
                dataBytes += read;
            } catch (IOException e) {
                // A failed write ends the loop, while the AudioRecord keeps running until stop.
                running = false;
            }
        }
    }

    @Override
    public void stop() {
        running = false;
        // Joining first means no capture write can overlap the header rewrite or the close.
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // After pause the AudioRecord is already stopped, so it is stopped here only while
        // recording.
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        try {
            if (wav && file != null) {
                writeWavHeader();
            }
        } catch (IOException e) {
            // The samples stay in the file; only the sizes in its header are missing.
        }
        release();
    }

    private void release() {
        if (audioRecord != null) {
            audioRecord.release();
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
        }
        if (echoCanceler != null) {
            echoCanceler.release();
        }
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            // Nothing more is written.
        }
    }

    @Override
    public void pause() {
        // paused is set before stopping, so the loop sleeps instead of reading from the stopped
        // AudioRecord.
        paused = true;
        audioRecord.stop();
    }

    @Override
    public void resume() {
        // Recording restarts before paused clears, so the loop's next read meets a running
        // AudioRecord.
        audioRecord.startRecording();
        paused = false;
    }

    @Override
    public int getMaxAmplitude() {
        // Returns the peak since the previous call, then starts a fresh one from zero.
        int amplitude = maxAmplitude;
        maxAmplitude = 0;
        return amplitude;
    }

    /** The 44-byte RIFF header of 16-bit PCM, with the sizes of what has been written so far. */
    private void writeWavHeader() throws IOException {
        // RandomAccessFile writes big-endian, so each field is byte-reversed into WAV's
        // little-endian order; 44,100 Hz stereo gives a byte rate of 176,400.
        int byteRate = sampleRate * channels * 2;
        file.seek(0);
        file.writeBytes("RIFF");
        file.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
        file.writeBytes("WAVEfmt ");
        file.writeInt(Integer.reverseBytes(16));
        file.writeShort(Short.reverseBytes((short) 1));
        file.writeShort(Short.reverseBytes((short) channels));
        file.writeInt(Integer.reverseBytes(sampleRate));
        file.writeInt(Integer.reverseBytes(byteRate));
        file.writeShort(Short.reverseBytes((short) (channels * 2)));
        file.writeShort(Short.reverseBytes((short) 16));
        file.writeBytes("data");
        file.writeInt(Integer.reverseBytes((int) dataBytes));
        // Seeks back to the end so later samples append after the existing data.
        file.seek(file.length());
    }
}
