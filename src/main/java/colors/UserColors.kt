package colors

/** The colours that a user set for the theme's roles; null where the theme's own colour holds. */
data class UserColors(
    val onPrimary: Int?,
    val onPrimaryContainer: Int?,
    val onSecondary: Int?,
)
