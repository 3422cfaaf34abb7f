package storage

/** The instance's local store, under the name the debugger uses. */
internal typealias LocalRepositoryImpl = app.storage.StorageDao
