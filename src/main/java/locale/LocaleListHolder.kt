package locale

import android.os.LocaleList

/** A list of locales as appcompat's locale sync holds it: through its platform [wrapper]. */
class LocaleListHolder(val wrapper: PlatformLocaleWrapper) {
    companion object {
        /** No locales. */
        @JvmField
        val EMPTY = LocaleListHolder(PlatformLocaleWrapper(LocaleList.getEmptyLocaleList()))
    }
}
