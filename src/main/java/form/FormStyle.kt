package form

import androidx.annotation.ColorInt

/** The colours and direction that a form's screen is drawn with. */
data class FormStyle(
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val tertiaryColor: Int,
    @ColorInt val surfaceColor: Int,
    @ColorInt val errorColor: Int,
    @ColorInt val labelColor: Int,
    @ColorInt val placeholderColor: Int,
    val isDarkMode: Boolean,
    val isRightToLeft: Boolean
)
