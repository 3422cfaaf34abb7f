/*
 * Sends one sound level reading to Flutter over the plugin's channel as a soundLevelChange call
 * with the level boxed as a Float. The channel is read when the task runs, and the reading is
 * dropped if it is null then.
 */
package speech;

import io.flutter.plugin.common.MethodChannel;

public final class SoundLevelNotifier implements Runnable {
    public final float level;
    public final SpeechPlugin owner;

    public SoundLevelNotifier(SpeechPlugin owner, float level) {
        this.owner = owner;
        this.level = level;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MethodChannel methodChannel = this.owner.channel;
        if (methodChannel != null) {
            methodChannel.invokeMethod("soundLevelChange", Float.valueOf(this.level));
        }
    }
}
