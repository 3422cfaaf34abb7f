// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): a playlist's
// timeline, made of the timelines of its media sources (H), in playlist order.
package com.google.android.exoplayer2;

public final class k0_2 extends v0 {
    public final v0[] H;

    public k0_2(Timeline timeline, v0[] sourceTimelines) {
        super(timeline);
        this.H = sourceTimelines;
    }
}
