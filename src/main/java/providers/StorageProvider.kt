package providers

/** The provider of the analytics kit's storage, under the name its factory uses. */
typealias StorageProvider = inject.Provider<*>
