package instance

/** Marks an SDK instance. */
interface PlatformHolder
