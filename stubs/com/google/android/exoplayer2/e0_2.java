// Stands in for an obfuscated interface in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served):
// a player's listener (ExoPlayer's Player.Listener), whose error callback is v.
package com.google.android.exoplayer2;

public interface e0_2 extends Player.Listener {
    /** The player failed with error. */
    default void v(PlaybackException error) {
    }

    @Override
    default void onPlayerError(PlaybackException error) {
        v(error);
    }
}
