// Stands in for flutter_webrtc's listener of the audio switch's device changes (no registry serves
// the plugin), chosen by kind.
package audiolisteners;

public final class DeviceChangeListener {
    public final int kind;

    public DeviceChangeListener(int kind) {
        this.kind = kind;
    }
}
