// Stands in for the flutter_webrtc plugin's audio route manager (a Flutter plugin, served by no
// Maven registry): the listener step that learns the devices on offer and the selected one.
package com.cloudwebrtc.webrtc.audio;

import audio.AudioDevice;
import java.util.List;
import kotlin.Unit;

public final class AudioSwitchManager {
    private AudioSwitchManager() {
    }

    /** Called with the devices on offer and the selected one; no route is switched here. */
    public static Unit c(List<AudioDevice> devices, AudioDevice selected) {
        return Unit.INSTANCE;
    }
}
