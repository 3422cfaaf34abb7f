package app.extractor

/** Where an extractor puts what it finds: a track per id, the end of the tracks, and the seek index. */
interface ExtractorSink {
    fun track(id: Int, type: Int): MediaTrack

    fun endTracks()

    fun seekIndex(seekIndex: SeekIndex)
}
