package storage

import android.content.Context

/** The key-value store that the user's colours are kept in (usercolors.UserColorsContext): the app's shared preferences. */
class UserColorsStorage(context: Context) {

    private val preferences = context.getSharedPreferences("zendesk.android.usercolors", Context.MODE_PRIVATE)

    fun get(key: String): String? = preferences.getString(key, null)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
