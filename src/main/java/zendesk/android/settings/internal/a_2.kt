package zendesk.android.settings.internal

/** The settings service that Retrofit makes for the SDK (no caller asks it anything yet). */
interface a_2
