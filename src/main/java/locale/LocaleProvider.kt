package locale

import java.util.Locale

/** Gives the locale that dates and texts are shown in, and that requests name in their Accept-Language header: the device's current one. */
class LocaleProvider {
    fun currentLocale(): Locale = Locale.getDefault()

    fun locale(): Locale = currentLocale()
}
