// Stands in for the audio switch library's logger (a device is not rebuilt): whether it logs.
package audiologging;

public final class AudioSwitchLogger {
    public final boolean loggingEnabled;

    public AudioSwitchLogger(boolean loggingEnabled, int flags) {
        this.loggingEnabled = loggingEnabled;
    }
}
