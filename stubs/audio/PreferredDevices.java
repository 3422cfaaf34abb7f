// Stands in for flutter_webrtc's preferred audio devices (no registry serves the plugin): the kinds
// of device its audio switch prefers, in order.
package audio;

import java.util.List;

public final class PreferredDevices {
    public final List<Class<? extends AudioDevice>> devices;

    public PreferredDevices(List<Class<? extends AudioDevice>> devices) {
        this.devices = devices;
    }
}
