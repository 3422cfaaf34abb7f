package keyvalue

/** A key-value storage that StorageFactory makes. */
typealias KeyValueStorage = persistence.StorageFactory.Storage
