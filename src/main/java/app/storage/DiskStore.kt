package app.storage

/** A cache kept on disk. */
interface DiskStore
