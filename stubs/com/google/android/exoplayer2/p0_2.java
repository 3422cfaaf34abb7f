// Stands in for an obfuscated name of ExoPlayer 2 (served): a posted step of the player (type only).
package com.google.android.exoplayer2;

public class p0_2 {
    public void c() {
    }
}
