// Stands in for an obfuscated interface in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served):
// a player's listener (ExoPlayer's Player.Listener), whose error callback is v; k (media metadata),
// n (cues), y (video size), m (metadata) and i (device info) hand on to the listener's callbacks.
package com.google.android.exoplayer2;

public interface e0_2 extends Player.Listener {
    /** The player failed with error. */
    default void v(PlaybackException error) {
    }

    default void k(N_2 metadata) {
        onMediaMetadataChanged(metadata.metadata);
    }

    default void n(exotext.TextUpdate update) {
        onCues(update.cues);
    }

    default void y(exovideo.VideoUpdate update) {
        onVideoSizeChanged(update.videoSize);
    }

    default void m(com.google.android.exoplayer2.metadata.Metadata metadata) {
        onMetadata(metadata);
    }

    default void i(i_2 deviceInfo) {
        onDeviceInfoChanged(deviceInfo.a);
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        v(error);
    }
}
