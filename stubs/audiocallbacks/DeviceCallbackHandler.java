// Stands in for the audio switch library's audio device callback (a device is not rebuilt): the
// audio service it listens to and the handler its callbacks run on.
package audiocallbacks;

import android.media.AudioManager;
import android.os.Handler;
import audiologging.AudioSwitchLogger;

public final class DeviceCallbackHandler {
    public final AudioManager audioManager;
    public final Handler handler;
    public final AudioSwitchLogger logger;

    public DeviceCallbackHandler(AudioManager audioManager, Handler handler, AudioSwitchLogger logger) {
        this.audioManager = audioManager;
        this.handler = handler;
        this.logger = logger;
    }
}
