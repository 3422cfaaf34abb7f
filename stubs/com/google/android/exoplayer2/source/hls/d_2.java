// Stands in for an obfuscated name of ExoPlayer 2's HLS source (served): a posted step (type only).
package com.google.android.exoplayer2.source.hls;

public class d_2 {
    public void b() {
    }
}
