// Stands in for an obfuscated name of ExoPlayer 2 (served): a player message: its target a, type d
// and payload e; b(true) marks it processed.
package com.google.android.exoplayer2;

public class j0_2 {
    public final Target a;
    public final int d;
    public final Object e;
    private boolean processed;

    public j0_2(Target target, int type, Object payload) {
        this.a = target;
        this.d = type;
        this.e = payload;
    }

    public synchronized void b(boolean isDelivered) {
        processed = true;
        notifyAll();
    }

    /** What a message is delivered to. */
    public interface Target {
        void b(int messageType, Object payload) throws ExoPlaybackException;
    }
}
