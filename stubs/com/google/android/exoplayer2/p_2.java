// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the event
// that tells the player's listeners of a new video size (event 25), carrying the size (a).
package com.google.android.exoplayer2;

public final class p_2 {
    public final video.FrameSize a;

    public p_2(video.FrameSize a) {
        this.a = a;
    }
}
