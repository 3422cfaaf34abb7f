package storage

/** The instance's preferences, under the name the push task runner uses. */
typealias PreferenceStore = app.preferences.PreferenceStore
