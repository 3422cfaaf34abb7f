package media

/** The media data a load was for: media3's MediaLoadData. */
typealias LoadData = androidx.media3.exoplayer.source.MediaLoadData
