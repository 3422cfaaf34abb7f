package storage

/** An instance's local store ([app.storage.StorageDao]) under the name the start-up runner uses. */
internal typealias LocalStorage = app.storage.StorageDao
