// Stands in for an obfuscated class in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// media format (ExoPlayer's Format) as the player's listeners read it: P width, Q height, S rotation
// in degrees, K the sample MIME type, taken from the Format that it wraps. It is carried in a Bundle
// as its Format (O0 makes it back).
package com.google.android.exoplayer2;

public final class B_2 implements d_2 {
    public static final c_2.Of<B_2> O0 = bundle -> new B_2(Format.CREATOR.fromBundle(bundle));

    public final Format format;
    public final int P;
    public final int Q;
    public final int S;
    public final String K;

    public B_2(Format format) {
        this.format = format;
        this.P = format.width;
        this.Q = format.height;
        this.S = format.rotationDegrees;
        this.K = format.sampleMimeType;
    }
}
