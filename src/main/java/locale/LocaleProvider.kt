package locale

import java.util.Locale

/** The locale that requests name in their Accept-Language header: the device's current default. */
class LocaleProvider {
    fun locale(): Locale = Locale.getDefault()
}
