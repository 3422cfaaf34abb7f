// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the
// player's listener to its own parts (surfaces, metadata, ...), with the player state it updates (a).
package com.google.android.exoplayer2;

public class q_2 {
    public final t_2 a;

    public q_2(t_2 player) {
        this.a = player;
    }
}
