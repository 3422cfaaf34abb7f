package zendesk.analyticskit.android.internal.di

/** Provides the analytics kit's base URL or cache directory, chosen by an index: the kit's [SettingsCacheProvider]. */
typealias a_2 = SettingsCacheProvider
