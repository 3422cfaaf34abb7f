package legacyplayer;

import com.google.android.exoplayer2.b0_2;

/** The older player's media clock: its position in microseconds and its playback parameters. */
public interface PlaybackClock {
    long c();

    void setParameters(b0_2 parameters);

    b0_2 getParameters();
}
