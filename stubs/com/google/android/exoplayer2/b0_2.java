// Stands in for an obfuscated name of ExoPlayer 2 (served): the playback parameters that its media
// clock passes, a PlaybackParameters.
package com.google.android.exoplayer2;

public final class b0_2 {
    public final PlaybackParameters a;

    public b0_2(PlaybackParameters parameters) {
        this.a = parameters;
    }
}
