// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): a
// DummyExoMediaDrm, the media DRM given out when the device cannot make the one asked for.
package com.google.android.exoplayer2.drm;

public final class d_2 implements e_2 {
}
