package voice;

import java.util.List;

/**
 * An audio route chosen on the Dart side: the devices the audio switch is to prefer, in order (Task2
 * kind 4 hands them to the switch on its thread).
 */
public final class DeviceSelection {
    public final List<?> device;

    public DeviceSelection(List<?> device) {
        this.device = device;
    }
}
