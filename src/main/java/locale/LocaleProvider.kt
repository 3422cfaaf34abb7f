package locale

import java.util.Locale

/** Gives the locale that dates and texts are shown in: the device's current one. */
class LocaleProvider {
    fun currentLocale(): Locale = Locale.getDefault()
}
