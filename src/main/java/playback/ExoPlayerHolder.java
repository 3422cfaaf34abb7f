package playback;

import com.google.android.exoplayer2.q_2;

/** An ExoPlayer 2 player as the app holds it: the player's component listener (player), through which its state is set. */
public final class ExoPlayerHolder {
    public final q_2 player;

    public ExoPlayerHolder(q_2 player) {
        this.player = player;
    }
}
