// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): the
// playing media's metadata as the player's listeners get it; it wraps ExoPlayer's MediaMetadata.
package com.google.android.exoplayer2;

public final class N_2 {
    public final MediaMetadata metadata;

    public N_2(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
