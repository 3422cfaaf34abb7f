package cache

/** A process-wide cache slot that SdkUtils keeps (type only: nothing fills one yet). */
class SharedCache
