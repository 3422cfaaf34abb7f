package imaging

/** Hears that an image load finished or failed. */
interface LoadCallback
