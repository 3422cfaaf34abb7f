package mediasource

/** The media data that a media source event carries. */
typealias ResultCallback = loaddata.LoadData
