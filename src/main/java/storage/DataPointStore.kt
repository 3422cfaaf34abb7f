package storage

/** The store of the instance's data points, under the name SdkUtils uses. */
internal typealias DataPointStore = app.storage.StorageDao
