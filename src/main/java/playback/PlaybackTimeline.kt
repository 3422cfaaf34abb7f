package playback

/** The structure of a playlist's media in time: media3's Timeline. */
typealias PlaybackTimeline = androidx.media3.common.Timeline
