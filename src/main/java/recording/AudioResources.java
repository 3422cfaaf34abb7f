package recording;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/** The platform objects of one recording: the AudioRecord and its optional effects. */
public final class AudioResources {
    public final AudioRecord audioRecord;
    public AcousticEchoCanceler echoCanceler;
    public AutomaticGainControl gainControl;
    public NoiseSuppressor noiseSuppressor;

    public AudioResources(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }
}
