// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-core 2.19.1, served): an
// ExoMediaDrm, the media DRM that a DRM session manager acquires. The callers only type it; f_2 is
// the platform's and d_2 the placeholder for a scheme the device does not support.
package com.google.android.exoplayer2.drm;

public interface e_2 {
}
