// Stands in for flutter_webrtc's audio settings (no registry serves the plugin): what its audio
// switch is configured with when it is built (AudioSwitchManager.configure); no member is read here.
package audio;

public final class AudioSwitchConfig {
}
