package preferences

/** Makes the key-value storages that the SDK's parts keep their data in: persistence's [persistence.StorageFactory]. */
typealias StorageFactory = persistence.StorageFactory
