package localestore

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/** The locales the app asked for through appcompat. */
object LocaleStorage {
    /** Their language tags, comma separated; empty when the app asked for none. */
    @JvmStatic
    fun readLocales(context: Context): String = AppCompatDelegate.getApplicationLocales().toLanguageTags()
}
