package storagekit

/** How a storage writes its values: the storage converter that StorageFactory takes. */
typealias StorageType = storage.StorageConverter
