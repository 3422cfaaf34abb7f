package locale

/** Maps a locale as an article URL writes it to the help centre's form (lower case). */
object LocaleMapper {
    fun toGuideLocale(locale: String): String = locale.lowercase(java.util.Locale.ROOT)
}
