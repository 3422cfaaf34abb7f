package recorder;

import android.media.AudioManager;

/**
 * Who hears of a recording's end: its state stream (stateHandler), its settings (config) and a
 * callback run once with the output path (stopCallback).
 */
public final class RecordingListener {
    public final AudioManager audioManager;
    public Object stateHandler;
    public Object config;
    public Object stopCallback;

    public RecordingListener(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    /** Mutes or restores the other streams while the recording runs. */
    public void muteAudio(boolean mute) {
        int direction = mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE;
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, direction, 0);
        audioManager.adjustStreamVolume(AudioManager.STREAM_RING, direction, 0);
    }
}
