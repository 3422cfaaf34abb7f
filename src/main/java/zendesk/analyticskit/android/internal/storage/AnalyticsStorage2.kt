package zendesk.analyticskit.android.internal.storage

import android.content.Context

/** The analytics kit's own key-value store: strings in the app's shared preferences, which outlive the process. */
class AnalyticsStorage2(context: Context) {

    private val preferences = context.getSharedPreferences("zendesk.analyticskit", Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    fun set(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
