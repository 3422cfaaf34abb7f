package app.storage

/** The storage provider, [app.storage2.StorageProvider], under the name these callers use. */
typealias StorageProvider = app.storage2.StorageProvider
