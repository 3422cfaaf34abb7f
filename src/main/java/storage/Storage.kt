package storage

/** A key-value storage that StorageFactory makes. */
typealias Storage = persistence.StorageFactory.Storage
