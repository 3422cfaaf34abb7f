package storage

/** okio's file systems (SYSTEM: the host's), under the name these callers use. */
typealias FileSystems = okio.FileSystem
