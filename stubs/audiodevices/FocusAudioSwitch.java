// Stands in for the audio switch library's switch for Android 12 and above (a device is not
// rebuilt): the parts it is built with (focus listener, device callbacks, logger, device manager).
package audiodevices;

import android.content.Context;
import android.media.AudioManager;
import audiocallbacks.DeviceCallbackHandler;
import audiologging.AudioSwitchLogger;
import java.util.List;

public final class FocusAudioSwitch extends com.twilio.audioswitch.a_2 {
    public final Context context;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public final DeviceCallbackHandler callbackHandler;
    public final AudioSwitchLogger logger;
    public final AudioDeviceManager deviceManager;

    public FocusAudioSwitch(Context context, AudioManager.OnAudioFocusChangeListener focusListener,
            DeviceCallbackHandler callbackHandler, AudioSwitchLogger logger, List<?> preferredDevices,
            AudioDeviceManager deviceManager, int flags) {
        super(preferredDevices);
        this.context = context;
        this.focusListener = focusListener;
        this.callbackHandler = callbackHandler;
        this.logger = logger;
        this.deviceManager = deviceManager;
    }
}
