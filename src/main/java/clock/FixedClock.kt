package clock

import extractor.SeekTable

/** A seek table whose clock stands still at [timeUs]. */
class FixedClock(val timeUs: Long) : SeekTable
