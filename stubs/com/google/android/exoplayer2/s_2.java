// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): one media
// source of a player's playlist, with the timeline it last reported (b).
package com.google.android.exoplayer2;

public final class s_2 {
    public v0 b;
}
