package notification

/** The texts a push notification shows; a blank [subtitle] is left out. */
class NotificationText(
    @JvmField val title: CharSequence,
    @JvmField val text: CharSequence,
    @JvmField val subtitle: String,
)
