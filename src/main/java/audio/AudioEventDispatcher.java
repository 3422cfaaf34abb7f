package audio;

import android.os.Handler;

import com.google.android.exoplayer2.q_2;

/**
 * Hands an audio or video renderer's events to the player's component listener on the listener's
 * handler (Task2 kinds 6, 8, 9 and 10 are the events it posts).
 */
public final class AudioEventDispatcher {
    public final Handler handler;
    public final q_2 listener;

    public AudioEventDispatcher(Handler handler, q_2 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
