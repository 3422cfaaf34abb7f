// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the
// playback device's information (a) as the player's listeners get it; it wraps ExoPlayer's DeviceInfo.
package com.google.android.exoplayer2;

public final class i_2 {
    public final DeviceInfo a;

    public i_2(DeviceInfo deviceInfo) {
        this.a = deviceInfo;
    }
}
