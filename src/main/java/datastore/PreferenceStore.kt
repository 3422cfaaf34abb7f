package datastore

/** The instance's preferences, under the name the push notification handler uses. */
typealias PreferenceStore = app.preferences.PreferenceStore
