package format

import locale.LocaleProvider

/** How message times are written: on the 24-hour clock or not, in the provider's locale. */
class TimestampSettings(@JvmField val is24HourFormat: Boolean, @JvmField val localeProvider: LocaleProvider)
