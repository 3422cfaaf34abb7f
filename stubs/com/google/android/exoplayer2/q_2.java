// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the player's
// component listener, which renderers, surfaces and the audio focus report to; a is its player.
package com.google.android.exoplayer2;

public final class q_2 {
    public final t_2 a;

    public q_2(t_2 a) {
        this.a = a;
    }
}
