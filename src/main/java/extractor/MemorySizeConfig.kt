package extractor

/** What a memory cache's size is worked out from. */
interface MemorySizeConfig
