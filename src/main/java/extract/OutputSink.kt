package extract

/** Where an extractor puts its tracks: [track] gives the track of [id], of the track [type]. */
interface OutputSink {
    fun track(id: Int, type: Int): SampleTrack
}
