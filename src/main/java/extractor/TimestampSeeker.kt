package extractor

/** Searches an input for the position of a target timestamp. */
interface TimestampSeeker {
    fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult

    fun onSeekFinished()
}
