package extractor

/** A stream's table of seek points. */
interface SeekTable
