package storage

/** An SDK instance's storage ([app.preferences.PreferenceStore]), under the name the campaign storage reads it by. */
typealias StorageProvider = app.preferences.PreferenceStore
