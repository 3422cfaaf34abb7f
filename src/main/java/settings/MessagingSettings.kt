package settings

/**
 * The integrator's settings for the messaging screens: the header's texts and logo, whether the
 * toolbar shows a close button and whether scrolling the list hides the keyboard.
 */
data class MessagingSettings(
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val showCloseButton: Boolean = true,
    val keyboardHideOnScroll: Boolean = false
)
