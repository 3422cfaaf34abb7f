// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core, served): a media
// item as the DRM provider is asked about it; it wraps ExoPlayer's MediaItem.
package com.google.android.exoplayer2;

public final class L_2 {
    public final MediaItem mediaItem;

    public L_2(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
