// Stands in for the audio switch library's device manager (a device is not rebuilt): the audio
// service and focus listener it works through.
package audiodevices;

import android.content.Context;
import android.media.AudioManager;
import audiologging.AudioSwitchLogger;

public final class AudioDeviceManager {
    public final Context context;
    public final AudioSwitchLogger logger;
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioDeviceManager(Context context, AudioSwitchLogger logger, AudioManager audioManager,
            AudioManager.OnAudioFocusChangeListener focusListener) {
        this.context = context;
        this.logger = logger;
        this.audioManager = audioManager;
        this.focusListener = focusListener;
    }
}
