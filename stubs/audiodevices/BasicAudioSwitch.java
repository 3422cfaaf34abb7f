// Stands in for the audio switch library's switch for releases before Android 12 (a device is not
// rebuilt): the context, logging flag and focus listener it is built with.
package audiodevices;

import android.content.Context;
import android.media.AudioManager;
import java.util.List;

public final class BasicAudioSwitch extends com.twilio.audioswitch.a_2 {
    public final Context context;
    public final boolean loggingEnabled;
    public final AudioManager.OnAudioFocusChangeListener focusListener;

    public BasicAudioSwitch(Context context, boolean loggingEnabled, AudioManager.OnAudioFocusChangeListener focusListener,
            List<?> preferredDevices) {
        super(preferredDevices);
        this.context = context;
        this.loggingEnabled = loggingEnabled;
        this.focusListener = focusListener;
    }
}
