package prefs

/** The instance's preferences, under the name SdkUtils uses. */
typealias PreferenceStore = app.preferences.PreferenceStore
