package themeconfig

/** The theme's configured colour of each role, as colour text (#RRGGBB); null where none is set. */
data class ThemeConfig(
    val primary: String? = null,
    val onPrimary: String? = null,
    val primaryContainer: String? = null,
    val onPrimaryContainer: String? = null,
    val secondary: String? = null,
    val onSecondary: String? = null,
    val backgroundColorPrimary: String? = null,
    val backgroundColorSecondary: String? = null,
    val textColorPrimary: String? = null,
    val textColorSecondary: String? = null,
    val heroCardBackground: String? = null,
    val heroCardTextColorPrimary: String? = null,
    val heroCardTextColorSecondary: String? = null,
    val activeCardTextColorPrimary: String? = null,
    val activeCardTextColorSecondary: String? = null,
    val activeCardBackground: String? = null,
    val borderColor: String? = null,
    val belowHeroCardTextColor: String? = null,
    val belowHeroCardContentColor: String? = null,
)
