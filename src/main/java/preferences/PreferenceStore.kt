package preferences

/** An SDK instance's storage (its key-value store and database), under this package's name. */
typealias PreferenceStore = app.preferences.PreferenceStore
