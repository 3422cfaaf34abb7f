package app.prefs

/** An instance's storage under the name the storage callers use. */
typealias PreferenceStore = app.preferences.PreferenceStore
