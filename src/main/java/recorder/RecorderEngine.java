package recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;

import recorder2.RecorderSlot;
import xyz.canardoux.TauEngine.Flauto;

/** A slot's recorder, its state, its pause bookkeeping and the timer that reports its progress. */
public final class RecorderEngine {
    /** By codec ordinal: true where PcmRecorder writes the samples itself (pcm16, pcm16WAV). */
    public static final boolean[] usesPcmRecorder = {false, false, false, false, true, true, false, false, false, false};
    /** By codec ordinal: the codecs that PcmRecorder or MediaRecorder2 can write. */
    public static final boolean[] encoderSupported = {true, true, true, false, true, true, false, true, true, true};

    /** By audio source ordinal: the platform's audio source. */
    public final int[] audioSources = {
            MediaRecorder.AudioSource.DEFAULT, MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.VOICE_COMMUNICATION, MediaRecorder.AudioSource.VOICE_RECOGNITION,
            MediaRecorder.AudioSource.CAMCORDER};

    public final RecorderSlot slot;
    public RecorderInterface recorder;
    public String path;
    public Flauto.t_RECORDER_STATE state = Flauto.t_RECORDER_STATE.RECORDER_IS_STOPPED;
    public long subscriptionDuration;
    public long pausedDuration;
    public long pauseStart = -1L;
    /** When the recorder started (elapsedRealtime), set by the recorder. */
    public long startTime;
    public Handler handler;

    public RecorderEngine(RecorderSlot slot) {
        this.slot = slot;
    }

    /** Stops the progress timer and the recorder, if one runs. */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (recorder != null) {
            recorder.stop();
        }
        recorder = null;
        state = Flauto.t_RECORDER_STATE.RECORDER_IS_STOPPED;
    }

    /**
     * Every {@code duration} ms sends "updateRecorderProgress" with the time recorded, pauses left
     * out, and the peak level in dB; 0 stops the updates.
     */
    public void setTimer(long duration) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (duration <= 0L) {
            return;
        }
        final Handler timer = new Handler(Looper.getMainLooper());
        handler = timer;
        timer.post(new Runnable() {
            @Override
            public void run() {
                RecorderInterface current = recorder;
                if (current == null || handler != timer) {
                    return;
                }
                int amplitude = current.getMaxAmplitude();
                HashMap dic = new HashMap();
                dic.put("duration", SystemClock.elapsedRealtime() - startTime - pausedDuration);
                dic.put("dbPeakLevel", amplitude > 0 ? 20.0 * Math.log10(amplitude) : 0.0);
                slot.sendMapEvent("updateRecorderProgress", dic);
                timer.postDelayed(this, duration);
            }
        });
    }
}
