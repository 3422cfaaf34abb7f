// Stands in for an obfuscated name in media3's namespace (media3-exoplayer is served): its media
// source factory under a short name.
package z1

typealias w_2 = androidx.media3.exoplayer.source.MediaSource.Factory
