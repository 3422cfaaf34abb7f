package seek

import extractor.MemorySizeConfig
import extractor.SeekTable

/** Makes the seek table of a stream, and says how much memory may hold it. */
interface StreamSeeker {
    fun createClock(): SeekTable

    fun getMaxSize(input: MemorySizeConfig): Long
}
