package locale

import android.os.LocaleList

/** The platform's [localeList] behind a [LocaleListHolder]. */
class PlatformLocaleWrapper(val localeList: LocaleList)
