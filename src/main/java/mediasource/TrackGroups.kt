package mediasource

/** The track groups of a media period (ExoPlayer 2's TrackGroupArray; length is the group count). */
typealias TrackGroups = com.google.android.exoplayer2.source.TrackGroupArray
