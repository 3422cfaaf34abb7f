// Stands in for an obfuscated name in ExoPlayer 2's namespace (exoplayer-common 2.19.1, served): its
// Bundleable, a value that a Bundle can carry. The callers only type values with it.
package com.google.android.exoplayer2;

public interface d_2 {
}
