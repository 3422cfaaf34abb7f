package repository

/** The converter that the analytics kit's storage writes its events with, as its providers (ApiServiceProvider, 1) make it. */
internal typealias AnalyticsRepository = storage.StorageConverter
