package theme

/** The resolved colours of each role of the theme. */
data class ThemeColors(
    val primary: Int,
    val onPrimary: Int,
    val primaryContainer: Int,
    val onPrimaryContainer: Int,
    val secondary: Int,
    val onSecondary: Int,
    val backgroundColorPrimary: Int,
    val backgroundColorSecondary: Int,
    val textColorPrimary: Int,
    val textColorSecondary: Int,
    val heroCardBackground: Int,
    val heroCardTextColorPrimary: Int,
    val heroCardTextColorSecondary: Int,
    val activeCardTextColorPrimary: Int,
    val activeCardTextColorSecondary: Int,
    val activeCardBackground: Int,
    val borderColor: Int,
    val belowHeroCardTextColor: Int,
    val belowHeroCardContentColor: Int,
)
